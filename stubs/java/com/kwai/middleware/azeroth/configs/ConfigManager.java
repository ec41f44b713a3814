// Stand-in for the Azeroth middleware's SDK config manager: an SDK's config is the server's switch of that name
// (the switch config the app keeps), parsed into the asked class (null while the server gave none).
package com.kwai.middleware.azeroth.configs;

import com.google.gson.Gson;
import com.kwai.sdk.switchconfig.SwitchConfigManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigManager {
    private final Map<String, List<OnConfigChangedListener>> mListeners = new ConcurrentHashMap<>();

    public Object getConfig(String name, Class<?> type) {
        String json = SwitchConfigManager.getInstance().getString(name, "");
        return json.isEmpty() ? null : new Gson().fromJson(json, type);
    }

    public void addConfigChangeListener(String name, OnConfigChangedListener listener) {
        mListeners.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(listener);
    }
}
