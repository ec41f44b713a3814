// Stand-in for the download SDK's helpers: sizes, task state, and the notifications that DownloadNotificationPerformer builds.
package com.velbeno.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.Locale;

public final class DownloadUtil {
    static final String CHANNEL = "download";
    static final String ACTION_PAUSE_RESUME = "com.velbeno.download.PAUSE_RESUME";
    static final String ACTION_CANCEL = "com.velbeno.download.CANCEL";

    private DownloadUtil() {}

    public static boolean isPausedOrError(DownloadTask task) {
        return task.state == DownloadTask.STATE_PAUSED || task.state == DownloadTask.STATE_ERROR;
    }

    public static boolean isApkFile(String filename) {
        return filename != null && filename.toLowerCase(Locale.US).endsWith(".apk");
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }

    public static PendingIntent buildPauseResumeIntent(DownloadTask task) {
        return broadcast(ACTION_PAUSE_RESUME, task);
    }

    public static PendingIntent buildCancelIntent(DownloadTask task) {
        return broadcast(ACTION_CANCEL, task);
    }

    private static PendingIntent broadcast(String action, DownloadTask task) {
        Context context = DownloadConfigHolder.getContext();
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("taskId", task.id);
        return PendingIntent.getBroadcast(context, task.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void notifyDownloadProgress(DownloadTask task, RemoteViews view, int smallIcon, boolean forceNotify) {
        notify(task, view, smallIcon, true);
    }

    public static void notifyDownloadCompleted(DownloadTask task, RemoteViews view, int smallIcon) {
        notify(task, view, smallIcon, false);
    }

    private static void notify(DownloadTask task, RemoteViews view, int smallIcon, boolean ongoing) {
        Context context = DownloadConfigHolder.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon).setCustomContentView(view).setOngoing(ongoing).setAutoCancel(!ongoing);
        manager.notify(task.id, builder.build());
    }
}
