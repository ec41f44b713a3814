/*
 * Wires the live-stream debug panel holder to its layout. The constructor looks up each view by
 * resource ID inside a given source view and stores it in the matching holder field, and unbind
 * nulls those same fields so the holder stops referencing the views. The constructor must run
 * before the holder reads any field, and unbind may be called once per binding; a second call
 * throws. Lookups run in field order, so the first ID missing from source stops the binding there
 * with the remaining fields unset.
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.video.kwaiplayer_debug_tools.R;

/**
 * Holds the bound holder until unbind, which uses a null target to mark the binding as spent.
 */
public class LiveViewHodler_ViewBinding implements Unbinder {
  public LiveViewHodler target;

  /**
   * Only this two-argument form exists here, so callers always pass the view whose subtree holds
   * the IDs below.
   */
  public LiveViewHodler_ViewBinding(LiveViewHodler target, View source) {
    this.target = target;

    // These five are bound as plain View with no type check; findRequiredView throws if the ID is
    // absent, naming the quoted field in the error.
    target.mRootDebugInfo = Utils.findRequiredView(source, R.id.kwai_player_debug_info_live_root, "field 'mRootDebugInfo'");
    target.mDebugInfoBasicLive = Utils.findRequiredView(source, R.id.kwai_player_debug_info_live_basic, "field 'mDebugInfoBasicLive'");
    target.mDebugInfoLiveDebugger = Utils.findRequiredView(source, R.id.kwai_player_debug_info_live_debugger, "field 'mDebugInfoLiveDebugger'");
    target.mTabBtnBasic = Utils.findRequiredView(source, R.id.tab_btn_basic_live, "field 'mTabBtnBasic'");
    target.mTabBtnDebugger = Utils.findRequiredView(source, R.id.tab_btn_debugger_live, "field 'mTabBtnDebugger'");
    // From here on each lookup is also cast to TextView, and a view of another type makes the
    // binding fail instead of leaving a wrongly typed field.
    target.mMediaType = Utils.findRequiredViewAsType(source, R.id.tv_val_media_type_live, "field 'mMediaType'", TextView.class);
    target.mDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_val_device_type_live, "field 'mDeviceType'", TextView.class);
    target.mInputUrl = Utils.findRequiredViewAsType(source, R.id.tv_val_input_url_live, "field 'mInputUrl'", TextView.class);
    target.mTvExtraAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_val_extra_info_of_app_live, "field 'mTvExtraAppInfo'", TextView.class);
    target.mTvSdkVer = Utils.findRequiredViewAsType(source, R.id.tv_val_sdk_version_live, "field 'mTvSdkVer'", TextView.class);
    target.mTvBasic = Utils.findRequiredViewAsType(source, R.id.tv_val_basic_live, "field 'mTvBasic'", TextView.class);
    target.mTvVideoCodec = Utils.findRequiredViewAsType(source, R.id.tv_val_meta_video_codec_live, "field 'mTvVideoCodec'", TextView.class);
    target.mTvAudioCodec = Utils.findRequiredViewAsType(source, R.id.tv_val_meta_audio_codec_live, "field 'mTvAudioCodec'", TextView.class);
    target.mTvFirstRender = Utils.findRequiredViewAsType(source, R.id.tv_val_first_render_live, "field 'mTvFirstRender'", TextView.class);
    target.mTvBlockInfo = Utils.findRequiredViewAsType(source, R.id.tv_val_block_info_live, "field 'mTvBlockInfo'", TextView.class);
    target.mTvFirstScreenDrop = Utils.findRequiredViewAsType(source, R.id.tv_val_first_screen_drop_live, "field 'mTvFirstScreenDrop'", TextView.class);
    target.mTvTotalDrop = Utils.findRequiredViewAsType(source, R.id.tv_val_total_drop_live, "field 'mTvTotalDrop'", TextView.class);
    target.mTvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay_live, "field 'mTvDelay'", TextView.class);
    target.mTvHostInfo = Utils.findRequiredViewAsType(source, R.id.tv_host_info_live, "field 'mTvHostInfo'", TextView.class);
    target.mTvVencInit = Utils.findRequiredViewAsType(source, R.id.tv_venc_init_live, "field 'mTvVencInit'", TextView.class);
    target.mTvaencInit = Utils.findRequiredViewAsType(source, R.id.tv_aenc_init_live, "field 'mTvaencInit'", TextView.class);
    target.mTvVencDynamic = Utils.findRequiredViewAsType(source, R.id.tv_venc_dynamic_live, "field 'mTvVencDynamic'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_live, "field 'mTvComment'", TextView.class);
    target.mAvQueueStatus = Utils.findRequiredViewAsType(source, R.id.tv_val_av_queue_status_live, "field 'mAvQueueStatus'", TextView.class);
    target.mTotalDataStatus = Utils.findRequiredViewAsType(source, R.id.tv_total_data_status_live, "field 'mTotalDataStatus'", TextView.class);
    target.mTvFirstScreen = Utils.findRequiredViewAsType(source, R.id.tv_val_first_screen_live, "field 'mTvFirstScreen'", TextView.class);
    target.mTvFirstScreenDetail = Utils.findRequiredViewAsType(source, R.id.tv_val_first_screen_detail_live, "field 'mTvFirstScreenDetail'", TextView.class);
    target.mTvMemoryInfo = Utils.findRequiredViewAsType(source, R.id.tv_val_memory_info_live, "field 'mTvMemoryInfo'", TextView.class);
    target.mTvCpuInfo = Utils.findRequiredViewAsType(source, R.id.tv_val_cpu_info_live, "field 'mTvCpuInfo'", TextView.class);
    target.mTvSpeedupThreshold = Utils.findRequiredViewAsType(source, R.id.tv_val_speedup_threshold_live, "field 'mTvSpeedupThreshold'", TextView.class);
    target.mTvp2sp = Utils.findRequiredViewAsType(source, R.id.tv_val_p2sp_live, "field 'mTvp2sp'", TextView.class);
    target.mTvDataSourceType = Utils.findRequiredViewAsType(source, R.id.tv_val_datasource_type_live, "field 'mTvDataSourceType'", TextView.class);
    // This is the last lookup; reaching the end of the constructor means every field listed here
    // was found with the right type.
    target.mTvUpstreamType = Utils.findRequiredViewAsType(source, R.id.tv_val_upstream_type_live, "field 'mTvUpstreamType'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveViewHodler target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding spent, even though the holder's fields are nulled
    // afterwards through the local copy.
    this.target = null;

    // Each field set in the constructor is reset to null here, in the same order, so the holder
    // keeps no view references; any code reading these fields after unbind gets null.
    target.mRootDebugInfo = null;
    target.mDebugInfoBasicLive = null;
    target.mDebugInfoLiveDebugger = null;
    target.mTabBtnBasic = null;
    target.mTabBtnDebugger = null;
    target.mMediaType = null;
    target.mDeviceType = null;
    target.mInputUrl = null;
    target.mTvExtraAppInfo = null;
    target.mTvSdkVer = null;
    target.mTvBasic = null;
    target.mTvVideoCodec = null;
    target.mTvAudioCodec = null;
    target.mTvFirstRender = null;
    target.mTvBlockInfo = null;
    target.mTvFirstScreenDrop = null;
    target.mTvTotalDrop = null;
    target.mTvDelay = null;
    target.mTvHostInfo = null;
    target.mTvVencInit = null;
    target.mTvaencInit = null;
    target.mTvVencDynamic = null;
    target.mTvComment = null;
    target.mAvQueueStatus = null;
    target.mTotalDataStatus = null;
    target.mTvFirstScreen = null;
    target.mTvFirstScreenDetail = null;
    target.mTvMemoryInfo = null;
    target.mTvCpuInfo = null;
    target.mTvSpeedupThreshold = null;
    target.mTvp2sp = null;
    target.mTvDataSourceType = null;
    // Any field added to the constructor needs a matching null here, or its view stays referenced
    // after unbind.
    target.mTvUpstreamType = null;
  }
}
