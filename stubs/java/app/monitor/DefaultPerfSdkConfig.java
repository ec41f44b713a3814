// Stand-in for the performance SDK's default configuration base (the one its APM service requires).
package app.monitor;

import perf.sdk.core.PerfSdkConfig;

public abstract class DefaultPerfSdkConfig extends PerfSdkConfig {
}
