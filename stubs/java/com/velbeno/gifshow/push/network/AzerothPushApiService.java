// Stand-in for the push SDK's server API over the Azeroth network layer: the calls go to the local server
// (sdk.backend) under the push API config's path infix ("/rest/push" by default).
package com.velbeno.gifshow.push.network;

import com.kwai.middleware.azeroth.async.Async;
import com.kwai.middleware.azeroth.utils.Callback;
import com.velbeno.gifshow.push.KwaiPushManager;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.api.PushApiConfig;
import com.velbeno.gifshow.push.api.PushApiService;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

import java.util.HashMap;
import java.util.Map;

import sdk.backend.StandInBackend;

public class AzerothPushApiService implements PushApiService {
    private String path(String name) {
        PushApiConfig config = KwaiPushManager.getInstance().getPushConfig().getPushApiConfig();
        String infix = config instanceof AzerothPushApiConfig ? ((AzerothPushApiConfig) config).getUrlPathInfix() : "/rest/push";
        return infix + "/" + name;
    }

    private void postQuietly(String name, Map<String, Object> form) {
        Async.execute(() -> {
            try {
                StandInBackend.post(path(name), form);
            } catch (Exception e) {
                KwaiPushManager.getInstance().getLogger().logThrowable(PushChannel.UNKNOWN, e);
            }
        });
    }

    @Override
    public void registerPushToken(PushChannel channel, String token, Callback<PushRegisterResponse> callback) {
        Map<String, Object> form = new HashMap<>();
        form.put("provider", channel.mName);
        form.put("providerToken", token);
        Async.execute(() -> {
            try {
                callback.onSuccess(StandInBackend.GSON.fromJson(StandInBackend.post(path("register"), form), PushRegisterResponse.class));
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    public void unRegisterPush() {
        postQuietly("unregister", new HashMap<>());
    }

    @Override
    public void reportPushClick(PushChannel channel, PushMessageData data) {
        Map<String, Object> form = new HashMap<>();
        form.put("provider", channel.mName);
        form.put("pushId", data.mPushId);
        form.put("pushBack", data.mPushInfo);
        postQuietly("click", form);
    }

    @Override
    public void reportBadge(String deviceId, int badgeCount) {
        Map<String, Object> form = new HashMap<>();
        form.put("deviceId", deviceId);
        form.put("badge", badgeCount);
        postQuietly("badge", form);
    }

    @Override
    public void reportStatus(String deviceId, boolean notificationEnabled, long lastReportMs) {
        Map<String, Object> form = new HashMap<>();
        form.put("deviceId", deviceId);
        form.put("notifyEnabled", notificationEnabled);
        form.put("lastReportMs", lastReportMs);
        postQuietly("status", form);
    }
}
