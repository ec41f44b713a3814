// Stand-in for the VOD player debug tools' live-stream page holder: the views its ButterKnife binding fills in.
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.view.View;
import android.widget.TextView;

public class LiveViewHodler {
    public View mRootDebugInfo;
    public View mDebugInfoBasicLive;
    public View mDebugInfoLiveDebugger;
    public View mTabBtnBasic;
    public View mTabBtnDebugger;
    public TextView mMediaType;
    public TextView mDeviceType;
    public TextView mInputUrl;
    public TextView mTvExtraAppInfo;
    public TextView mTvSdkVer;
    public TextView mTvBasic;
    public TextView mTvVideoCodec;
    public TextView mTvAudioCodec;
    public TextView mTvFirstRender;
    public TextView mTvBlockInfo;
    public TextView mTvFirstScreenDrop;
    public TextView mTvTotalDrop;
    public TextView mTvDelay;
    public TextView mTvHostInfo;
    public TextView mTvVencInit;
    public TextView mTvaencInit;
    public TextView mTvVencDynamic;
    public TextView mTvComment;
    public TextView mAvQueueStatus;
    public TextView mTotalDataStatus;
    public TextView mTvFirstScreen;
    public TextView mTvFirstScreenDetail;
    public TextView mTvMemoryInfo;
    public TextView mTvCpuInfo;
    public TextView mTvSpeedupThreshold;
    public TextView mTvp2sp;
    public TextView mTvDataSourceType;
    public TextView mTvUpstreamType;
}
