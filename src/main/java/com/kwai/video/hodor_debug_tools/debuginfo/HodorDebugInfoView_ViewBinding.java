/*
 * Wires the six annotated view fields of HodorDebugInfoView by looking up each id in the source
 * view, and clears them again on unbind. Each lookup is required, so a missing id fails at bind
 * time with the quoted field name in the message. The one-argument constructor uses the target
 * itself as the source.
 */
package com.kwai.video.hodor_debug_tools.debuginfo;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.video.hodor_debug_tools.R;

public class HodorDebugInfoView_ViewBinding implements Unbinder {
  public HodorDebugInfoView target;

  public HodorDebugInfoView_ViewBinding(HodorDebugInfoView target) {
    this(target, target);
  }

  public HodorDebugInfoView_ViewBinding(HodorDebugInfoView target, View source) {
    this.target = target;

    // Only the content container is checked as a ViewGroup; the other five stay plain View.
    target.mFlHodorContent = Utils.findRequiredViewAsType(source, R.id.fl_hodor_content, "field 'mFlHodorContent'", ViewGroup.class);
    target.mSwitchButton = Utils.findRequiredView(source, R.id.tv_hodor_switch, "field 'mSwitchButton'");
    target.mTabBtnBasicInfo = Utils.findRequiredView(source, R.id.tab_btn_basic_info, "field 'mTabBtnBasicInfo'");
    target.mTabBtnQueueMonitor = Utils.findRequiredView(source, R.id.tab_btn_queue_monitor, "field 'mTabBtnQueueMonitor'");
    target.mTabBtnNetworkMonitor = Utils.findRequiredView(source, R.id.tab_btn_network_monitor, "field 'mTabBtnNetworkMonitor'");
    target.mTabBtnConfigPanel = Utils.findRequiredView(source, R.id.tab_btn_config_panel, "field 'mTabBtnConfigPanel'");
  }

  @Override
  public void unbind() {
    HodorDebugInfoView target = this.target;
    // unbind works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlHodorContent = null;
    target.mSwitchButton = null;
    target.mTabBtnBasicInfo = null;
    target.mTabBtnQueueMonitor = null;
    target.mTabBtnNetworkMonitor = null;
    target.mTabBtnConfigPanel = null;
  }
}
