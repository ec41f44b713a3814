/*
 * Writes the preload, worker-thread and queue status text from a HodorDebugInfo snapshot into
 * three text views bound beforehand, and colours the preload line by its pause flag.
 */
package com.kwai.video.hodor_debug_tools.debuginfo.view_model;

import android.content.Context;
import android.widget.TextView;

import com.kwai.video.hodor.debuginfo.model.HodorDebugInfo;
import com.kwai.video.hodor_debug_tools.R;

public class HodorQueueMonitorViewModel extends HodorViewModel {

  public TextView mTvPreloadV3Status;

  public TextView mTvThreadWorkerStatus;

  public TextView mTvQueueStatus;

  public void render(Context context, HodorDebugInfo hodorDebugInfo) {
    mTvPreloadV3Status.setText(hodorDebugInfo.preloadV3Status);
    // Preload status takes the fail colour when preloadV3ToPausePreload is set, and the finished
    // colour otherwise.
    mTvPreloadV3Status.setTextColor(
        hodorDebugInfo.preloadV3ToPausePreload ? context.getResources().getColor(R.color.status_fail)
            : context.getResources().getColor(R.color.status_finished));
    mTvThreadWorkerStatus.setText(hodorDebugInfo.threadWorkerStatus);
    mTvQueueStatus.setText(hodorDebugInfo.queueStatus);
  }

  @Override
  public int getPageType() {
    // Page type 2, where the network page uses 3.
    return 2;
  }

}
