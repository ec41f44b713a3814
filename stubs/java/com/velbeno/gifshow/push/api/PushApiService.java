// Stand-in for the push SDK's server API: token registration and the click, badge and status reports.
package com.velbeno.gifshow.push.api;

import com.kwai.middleware.azeroth.utils.Callback;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

public interface PushApiService {
    void registerPushToken(PushChannel channel, String token, Callback<PushRegisterResponse> callback);

    void unRegisterPush();

    void reportPushClick(PushChannel channel, PushMessageData data);

    void reportBadge(String deviceId, int badgeCount);

    void reportStatus(String deviceId, boolean notificationEnabled, long lastReportMs);
}
