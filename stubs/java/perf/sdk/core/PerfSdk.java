// Stand-in for the performance SDK's entry point: it keeps the configuration, the monitors added and the
// monitoring switches; monitoring status reports go to the platform log.
package perf.sdk.core;

import android.util.Log;

import com.kuaishou.client.log.packages.nano.ClientBase;

import java.util.ArrayList;
import java.util.List;

import perf.sdk.core.monitor.MonitoringSwitches;
import perf.sdk.core.monitor.PerfMonitor;

public class PerfSdk {
    private static final PerfSdk INSTANCE = new PerfSdk();

    private PerfConfig config = new PerfConfig();
    private final List<PerfMonitor> monitors = new ArrayList<>();
    private MonitoringSwitches monitoringSwitches = new MonitoringSwitches();
    private final StatusReporter statusReporter = new StatusReporter();

    public static PerfSdk getInstance() { return INSTANCE; }

    public PerfConfig getConfig() { return config; }

    public void setConfig(PerfConfig config) { this.config = config; }

    public void addMonitor(PerfMonitor monitor) { monitors.add(monitor); }

    public void setMonitoringSwitches(MonitoringSwitches switches) { monitoringSwitches = switches; }

    public MonitoringSwitches getMonitoringSwitches() { return monitoringSwitches; }

    /** The process the SDK runs in (this app's main process). */
    public String getProcess() { return "main"; }

    public StatusReporter getStatusReporter() { return statusReporter; }

    public static class StatusReporter {
        public void reportStatus(ClientBase.PerformanceMonitoringStatus status) {
            Log.d("PerfSdk", "monitoring status of " + status.process + ": block " + status.blockMonitoringEnabled);
        }
    }
}
