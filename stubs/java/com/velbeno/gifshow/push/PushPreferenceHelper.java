// Stand-in for the push SDK's preferences: the registered token per channel, when each was registered, the
// register interval from the server's answer and when the status was last reported (a SharedPreferences file).
package com.velbeno.gifshow.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

import java.util.HashMap;
import java.util.Map;

public class PushPreferenceHelper {
    private static final long DEFAULT_REGISTER_INTERVAL = 24L * 60 * 60 * 1000;
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;

    private PushPreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }

    public static PushPreferenceHelper get(Context context) {
        return new PushPreferenceHelper(context.getApplicationContext());
    }

    public Map<String, String> getPushRegisterProviderTokens() {
        Map<String, String> map = GSON.fromJson(prefs.getString("provider_tokens", "{}"), new TypeToken<HashMap<String, String>>() {}.getType());
        return map != null ? map : new HashMap<>();
    }

    public void setPushRegisterProviderTokens(Map<String, String> tokens) {
        prefs.edit().putString("provider_tokens", GSON.toJson(tokens)).apply();
    }

    public Map<String, Long> getLastPushRegisterTime() {
        Map<String, Long> map = GSON.fromJson(prefs.getString("register_times", "{}"), new TypeToken<HashMap<String, Long>>() {}.getType());
        return map != null ? map : new HashMap<>();
    }

    public void setLastPushRegisterTime(Map<String, Long> times) {
        prefs.edit().putString("register_times", GSON.toJson(times)).apply();
    }

    public long getPushRegisterInterval() {
        return prefs.getLong("register_interval", DEFAULT_REGISTER_INTERVAL);
    }

    public void save(PushRegisterResponse response) {
        if (response != null && response.mRegisterInterval > 0) {
            prefs.edit().putLong("register_interval", response.mRegisterInterval).apply();
        }
    }

    public long getLastReportStatusMs() {
        return prefs.getLong("last_report_status", 0);
    }

    public void setLastReportStatusMs(long ms) {
        prefs.edit().putLong("last_report_status", ms).apply();
    }
}
