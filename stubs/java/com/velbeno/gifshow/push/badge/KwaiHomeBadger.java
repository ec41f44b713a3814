// Stand-in for the push SDK's launcher badge helper: launchers here show no badge, so the count is only kept
// (and handed to the listener set by the push manager).
package com.velbeno.gifshow.push.badge;

import android.app.Notification;
import android.content.Context;

public class KwaiHomeBadger {
    public interface OnApplyBadgeCount {
        void onApply(int badgeCount);
    }

    private static int badgeCount;
    private static OnApplyBadgeCount onApply;

    public static void initBadger(Context context) {
    }

    public static void setOnApplyBadgeCount(OnApplyBadgeCount listener) {
        onApply = listener;
    }

    public static void showAppBadge(Context context, Notification notification, int count) {
        badgeCount = count;
        if (onApply != null) onApply.onApply(count);
    }

    public static void removeAppBadge(Context context) {
        showAppBadge(context, null, 0);
    }

    public static int getBadgeCount() {
        return badgeCount;
    }
}
