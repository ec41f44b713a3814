// Stand-in for the web-view SDK's page load logger: the load state of one web view and the radar events a page stashes.
package com.kwai.yoda.bridge;

import com.kwai.yoda.logger.RadarEvent;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class YodaLoadEventLogger {
    public boolean mReused;
    public boolean mCached;
    public boolean mEnabled = true;
    private final AtomicBoolean reported = new AtomicBoolean(false);
    private final Map<String, RadarEvent> pending = new LinkedHashMap<>();
    private boolean firstLoad = true;
    private String resultType;
    private Map<String, Long> firstLoadTimeData;

    public AtomicBoolean hasReported() {
        return reported;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public boolean isErrorReportJsInjected() {
        return false;
    }

    /** After a load is reported, later loads of the page are not its first. */
    public void updateLoadState(String resultType, int status, String errorMessage) {
        this.resultType = resultType;
        firstLoad = false;
    }

    public void saveFirstLoadTimeData(Map<String, Long> timeData) {
        firstLoadTimeData = timeData;
    }

    /** The last radar event the page stashed, sent with the load event. */
    public synchronized RadarEvent getRadarWebEvent() {
        RadarEvent last = null;
        for (RadarEvent e : pending.values()) last = e;
        return last;
    }

    public synchronized String addPendingRadarWebEvent(RadarEvent event) {
        String id = UUID.randomUUID().toString();
        pending.put(id, event);
        return id;
    }

    public synchronized void removeRadarWebEvent(String logId) {
        pending.remove(logId);
    }

    /** No offline packages here. */
    public boolean hasHyPackage(String hyId) {
        return false;
    }

    public int getHyVersion(String hyId) {
        return 0;
    }

    public int getHyLoadType(String hyId) {
        return 0;
    }
}
