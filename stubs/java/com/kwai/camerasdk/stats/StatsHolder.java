// Stand-in for the camera engine's stats holder: the session id (a new random one a session) and the stats listener.
package com.kwai.camerasdk.stats;

import java.util.UUID;

public class StatsHolder {
    private String mSessionId = UUID.randomUUID().toString();
    private StatsListener mListener;

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setListener(StatsListener listener) {
        mListener = listener;
    }
}
