// Stand-in for the long-link SDK's signal manager. There is no long connection here: listeners are registered per
// signal name, and dispatch() delivers a signal to them (e.g. from a test host); the client user is kept here.
package com.kwai.chat.sdk.signal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class KwaiSignalManager {
    private static final KwaiSignalManager INSTANCE = new KwaiSignalManager();
    private final Map<String, List<KwaiSignalListener>> listeners = new ConcurrentHashMap<>();
    private final ClientUserInfo clientUserInfo = new ClientUserInfo();

    public static KwaiSignalManager getInstance() {
        return INSTANCE;
    }

    public ClientUserInfo getClientUserInfo() {
        return clientUserInfo;
    }

    public void registerSignalListener(KwaiSignalListener listener, String... signals) {
        for (String s : signals) listeners.computeIfAbsent(s, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregisterSignalListener(KwaiSignalListener listener) {
        for (List<KwaiSignalListener> l : listeners.values()) l.remove(listener);
    }

    /** Delivers a signal to the listeners of its name. */
    public void dispatch(String signal, byte[] extra) {
        List<KwaiSignalListener> l = listeners.get(signal);
        if (l == null) return;
        for (KwaiSignalListener listener : new ArrayList<>(l)) listener.onSignalReceive("signal", signal, extra);
    }

    public static class ClientUserInfo {
        private volatile String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
