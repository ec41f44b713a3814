/*
 * Fills the queue monitor's three text view fields from an inflated view and releases them on
 * unbind. Each lookup throws if the id is absent or the view is not a TextView, and the quoted
 * field name goes into the error message. Unbind works once, because the target reference is
 * cleared before the view fields are.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.video.hodor_debug_tools.R;

public class HodorQueueMonitorViewModel_ViewBinding implements Unbinder {
  public HodorQueueMonitorViewModel target;

  public HodorQueueMonitorViewModel_ViewBinding(HodorQueueMonitorViewModel target, View source) {
    this.target = target;

    target.mTvPreloadV3Status = Utils.findRequiredViewAsType(source, R.id.tv_preload_v3_status, "field 'mTvPreloadV3Status'", TextView.class);
    target.mTvThreadWorkerStatus = Utils.findRequiredViewAsType(source, R.id.tv_thread_worker_status, "field 'mTvThreadWorkerStatus'", TextView.class);
    target.mTvQueueStatus = Utils.findRequiredViewAsType(source, R.id.tv_queue_status, "field 'mTvQueueStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the fields still be nulled after the shared reference is
    // dropped.
    HodorQueueMonitorViewModel target = this.target;
    // This throw is reached on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPreloadV3Status = null;
    target.mTvThreadWorkerStatus = null;
    target.mTvQueueStatus = null;
  }
}
