/*
 * Shows the network state from a HodorDebugInfo snapshot in two text views, which must be bound
 * before render runs. The current-net text is coloured by connection state: green on Wi-Fi, orange
 * when connected some other way, and red when disconnected.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.content.Context;
import android.widget.TextView;

import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;
import com.kwai.video.hodor_debug_tools.R;

public class HodorNetworkMonitorViewModel extends HodorViewModel {
  public TextView mTvNetworkSpeedStatus;

  public TextView mTvNetworkCurrentNetStatus;

  public void render(Context context, HodorDebugInfo hodorDebugInfo) {
    mTvNetworkCurrentNetStatus.setText(hodorDebugInfo.networkCurrentNetStatus);
    // Connection is checked before Wi-Fi, so a disconnected snapshot shows red whatever
    // networkIsWifi holds.
    if (hodorDebugInfo.networkIsConnected) {
      if (hodorDebugInfo.networkIsWifi) {
        mTvNetworkCurrentNetStatus.setTextColor(context.getResources().getColor(R.color.text_green));
      } else {
        mTvNetworkCurrentNetStatus.setTextColor(context.getResources().getColor(R.color.text_orange));
      }
    } else {
      mTvNetworkCurrentNetStatus.setTextColor(context.getResources().getColor(R.color.text_red));
    }

    mTvNetworkSpeedStatus.setText(hodorDebugInfo.networkMonitorSpeedStatus);
  }

  @Override
  public int getPageType() {
    // The network page reports page type 3 to the HodorViewModel base.
    return 3;
  }

}
