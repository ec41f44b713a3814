/*
 * Fills the network monitor's two text view fields from an inflated view and clears them again.
 * The constructor looks up each view by id and throws if one is missing or is not a TextView.
 * Unbind nulls the fields and may run only once for each binding.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.video.hodor_debug_tools.R;

public class HodorNetworkMonitorViewModel_ViewBinding implements Unbinder {
  public HodorNetworkMonitorViewModel target;

  public HodorNetworkMonitorViewModel_ViewBinding(HodorNetworkMonitorViewModel target,
      View source) {
    this.target = target;

    target.mTvNetworkSpeedStatus = Utils.findRequiredViewAsType(source, R.id.tv_network_speed_status, "field 'mTvNetworkSpeedStatus'", TextView.class);
    target.mTvNetworkCurrentNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_network_current_net_status, "field 'mTvNetworkCurrentNetStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    HodorNetworkMonitorViewModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind fail at the check above.
    this.target = null;

    target.mTvNetworkSpeedStatus = null;
    target.mTvNetworkCurrentNetStatus = null;
  }
}
