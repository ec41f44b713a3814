// Stand-in for the Hodor cache SDK's debug snapshot: the states the debug panel shows.
package com.kwai.video.hodor.debuginfo.model;

public class HodorDebugInfo {
    public String dirManagerMediaStatus;
    public String dirManagerResourceStatus;
    public String networkCurrentNetStatus;
    public boolean networkIsConnected;
    public boolean networkIsWifi;
    public String networkMonitorSpeedStatus;
    public String preloadV3Status;
    public boolean preloadV3ToPausePreload;
    public String threadWorkerStatus;
    public String queueStatus;
}
