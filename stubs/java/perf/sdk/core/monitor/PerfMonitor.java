// Stand-in for the performance SDK's monitor base: a named monitor with its process, type and sampling ratio.
package perf.sdk.core.monitor;

public abstract class PerfMonitor {
    private float onlineSwitchRatio;
    private int type;

    public abstract String getName();

    /** "main" for the main process only, "all" for every process. */
    public String getProc() { return "main"; }

    public void setOnlineSwitchRatio(float ratio) { onlineSwitchRatio = ratio; }

    public float getOnlineSwitchRatio() { return onlineSwitchRatio; }

    public void setType(int type) { this.type = type; }

    public int getType() { return type; }

    /** Sets its switch in switches; true when it is on. */
    public abstract boolean initMonitor(MonitoringSwitches switches);

    public abstract void startMonitor();
}
