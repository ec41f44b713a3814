// Stand-in for the camera engine's stats listener.
package com.kwai.camerasdk.stats;

import com.kwai.camerasdk.models.SessionStats;

public interface StatsListener {
    void onReportJsonStats(String jsonString);

    void onSessionSegmentStats(SessionStats stats);

    void onDebugInfo(String stats);
}
