// Stand-in for the performance SDK's configuration: the application and product it monitors.
package perf.sdk.core;

import android.app.Application;

public abstract class PerfSdkConfig extends PerfConfig {
    public abstract Application getApplication();

    public abstract String getProductName();

    /** Whether the SDK's APM service is wanted (it is not here). */
    public boolean isApmServiceSupported() { return false; }
}
