/*
 * Binds the debug info view's mode-switch TextView from a layout by resource ID and clears that
 * reference on unbind; the one-argument constructor searches the target itself.
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.video.kwaiplayer_debug_tools.R;

public class KwaiPlayerDebugInfoView_ViewBinding implements Unbinder {
  public KwaiPlayerDebugInfoView target;

  public KwaiPlayerDebugInfoView_ViewBinding(KwaiPlayerDebugInfoView target) {
    this(target, target);
  }

  public KwaiPlayerDebugInfoView_ViewBinding(KwaiPlayerDebugInfoView target, View source) {
    this.target = target;

    // Throws if the ID is absent from source or the view found is not a TextView.
    target.mBtnSwitchMode = Utils.findRequiredViewAsType(source, R.id.tv_switch_mode, "field 'mBtnSwitchMode'", TextView.class);
  }

  @Override
  public void unbind() {
    KwaiPlayerDebugInfoView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSwitchMode = null;
  }
}
