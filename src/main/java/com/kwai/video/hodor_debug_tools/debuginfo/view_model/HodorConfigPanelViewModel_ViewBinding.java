/*
 * Binds the nine annotated controls of HodorConfigPanelViewModel from the source view and clears
 * them on unbind. Every lookup is required and typed, so a missing id or a widget of the wrong
 * class fails while the binding is being constructed. The error message then carries the quoted
 * field name.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.video.hodor_debug_tools.R;

public class HodorConfigPanelViewModel_ViewBinding implements Unbinder {
  public HodorConfigPanelViewModel target;

  public HodorConfigPanelViewModel_ViewBinding(HodorConfigPanelViewModel target, View source) {
    this.target = target;

    // Eight controls, the mode buttons among them, are bound as TextView. Only the Cronet toggle
    // is bound as a Switch, so its view in the layout must be an android.widget.Switch.
    target.mTvScopeUp = Utils.findRequiredViewAsType(source, R.id.tv_scope_up, "field 'mTvScopeUp'", TextView.class);
    target.mTvScopeDown = Utils.findRequiredViewAsType(source, R.id.tv_scope_down, "field 'mTvScopeDown'", TextView.class);
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    target.mTvHodorModeNormal = Utils.findRequiredViewAsType(source, R.id.btn_hodor_mode_normal, "field 'mTvHodorModeNormal'", TextView.class);
    target.mTvHodorModeLowConsume = Utils.findRequiredViewAsType(source, R.id.btn_hodor_mode_low_consume, "field 'mTvHodorModeLowConsume'", TextView.class);
    target.mTvReduceHodorTcpMaxConnects = Utils.findRequiredViewAsType(source, R.id.tv_reduce_hodor_tcp_max_connects, "field 'mTvReduceHodorTcpMaxConnects'", TextView.class);
    target.mTvCurrentHodorTcpMaxConnects = Utils.findRequiredViewAsType(source, R.id.tv_current_hodor_tcp_max_connects, "field 'mTvCurrentHodorTcpMaxConnects'", TextView.class);
    target.mTvAddHodorTcpMaxConnects = Utils.findRequiredViewAsType(source, R.id.tv_add_hodor_tcp_max_connects, "field 'mTvAddHodorTcpMaxConnects'", TextView.class);
    target.mSwitchEnableCronetForHodorTask = Utils.findRequiredViewAsType(source, R.id.switch_cronet_for_hodor_task, "field 'mSwitchEnableCronetForHodorTask'", Switch.class);
  }

  @Override
  public void unbind() {
    HodorConfigPanelViewModel target = this.target;
    // A second unbind throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScopeUp = null;
    target.mTvScopeDown = null;
    target.mTvClearCache = null;
    target.mTvHodorModeNormal = null;
    target.mTvHodorModeLowConsume = null;
    target.mTvReduceHodorTcpMaxConnects = null;
    target.mTvCurrentHodorTcpMaxConnects = null;
    target.mTvAddHodorTcpMaxConnects = null;
    // After this, the view model holds no reference to any of its nine views.
    target.mSwitchEnableCronetForHodorTask = null;
  }
}
