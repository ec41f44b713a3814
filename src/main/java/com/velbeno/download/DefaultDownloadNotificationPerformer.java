/*
 * Builds custom RemoteViews layouts for download notifications and hands them, with the small icon
 * resource given at construction, to DownloadUtil for posting. The progress view switches its
 * icon, status text, control label, text color and control background between a paused-or-error
 * look and a running look. It also wires the control and cancel buttons to pause/resume and cancel
 * intents. The completed view shows the file name and a size message and wires only the cancel
 * button.
 */
package com.velbeno.download;

import android.content.Context;
import android.widget.RemoteViews;

import com.velbeno.gifshow.download.R;

public class DefaultDownloadNotificationPerformer implements DownloadNotificationPerformer {

    public int mNotifySmallIconResId;

    public DefaultDownloadNotificationPerformer(int notifySmallIconResId) {
        mNotifySmallIconResId = notifySmallIconResId;
    }

    @Override
    public void notifyDownloadProgress(DownloadTask task, boolean forceNotify) {
        // DownloadConfigHolder.holdContext must have run first; with a null context,
        // getPackageName throws before any view is built.
        Context context = DownloadConfigHolder.getContext();
        RemoteViews downloadView = new RemoteViews(context.getPackageName(), R.layout.download_notification_progress);
        downloadView.setImageViewResource(R.id.download_icon, DownloadUtil.isPausedOrError(task) ? R.drawable.icon_download_notify_pause : R.drawable.icon_download_notify_resume);
        downloadView.setTextViewText(R.id.download_status, DownloadUtil.isPausedOrError(task) ? context.getString(R.string.download_pause) : context.getString(R.string.downloading));
        downloadView.setTextViewText(R.id.download_name, task.getFilename());
        downloadView.setTextViewText(R.id.download_percent, DownloadUtil.formatSize(task.getSmallFileSoFarBytes()) + "/" + DownloadUtil.formatSize(task.getSmallFileTotalBytes()));
        downloadView.setTextViewText(R.id.download_control_text, DownloadUtil.isPausedOrError(task) ? context.getString(R.string.download_resume) : context.getString(R.string.download_pause));
        downloadView.setTextColor(R.id.download_control_text, DownloadUtil.isPausedOrError(task) ? context.getResources().getColor(R.color.download_notify_text_color_resume) : context.getResources().getColor(R.color.download_notify_text_color_pause));
        downloadView.setImageViewResource(R.id.download_control_background, DownloadUtil.isPausedOrError(task) ? R.drawable.download_notify_bkg_resume : R.drawable.download_notify_bkg_pause);
        // The progress is a percentage of a max of 100. For example, 30 of 120 bytes gives 3000f /
        // 120 = 25. Multiplying by 100f in float keeps large byte counts from overflowing an int
        // product.
        downloadView.setProgressBar(R.id.download_progress, 100, (int) (task.getSmallFileSoFarBytes() * 100f / task.getSmallFileTotalBytes()), false);
        downloadView.setOnClickPendingIntent(R.id.download_control, DownloadUtil.buildPauseResumeIntent(task));
        downloadView.setOnClickPendingIntent(R.id.download_cancel, DownloadUtil.buildCancelIntent(task));
        DownloadUtil.notifyDownloadProgress(task, downloadView, mNotifySmallIconResId, forceNotify);
    }

    @Override
    public void notifyDownloadCompleted(DownloadTask task) {
        Context context = DownloadConfigHolder.getContext();
        RemoteViews downloadView = new RemoteViews(context.getPackageName(), R.layout.download_notification_completed);
        downloadView.setTextViewText(R.id.download_name, task.getFilename());
        // APK files report the so-far byte count in their message, while other files report the
        // total byte count.
        downloadView.setTextViewText(R.id.download_detail, DownloadUtil.isApkFile(task.getFilename()) ?
                context.getString(R.string.download_apk_success_prompt, DownloadUtil.formatSize(task.getSmallFileSoFarBytes())) :
                context.getString(R.string.download_file_success_prompt, DownloadUtil.formatSize(task.getSmallFileTotalBytes()))
        );
        downloadView.setOnClickPendingIntent(R.id.download_cancel, DownloadUtil.buildCancelIntent(task));
        DownloadUtil.notifyDownloadCompleted(task, downloadView, mNotifySmallIconResId);
    }
}
