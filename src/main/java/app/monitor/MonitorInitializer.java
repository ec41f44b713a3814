/*
 * Sets up the performance monitoring SDK in stages through one shared instance. init checks and
 * stores the config, loads default sampling ratios from the application, and asks MonitorManager
 * to prepare the monitors that fit this process. initMonitors then lets each prepared monitor
 * decide whether it is active, publishes the resulting switches to PerfSdk and posts the start of
 * the active monitors to the main thread. startMonitoring reports the switch status, which sends
 * something only once initMonitors has filled the active list, so the expected order is init,
 * initMonitors, then startMonitoring.
 */
package app.monitor;

import android.app.Application;

import com.velbeno.utility.TextUtils;

import java.util.List;

import lib.util.thread.ThreadHelper;

import perf.sdk.core.PerfSdk;
import perf.sdk.core.PerfSdkConfig;
import perf.sdk.core.monitor.MonitoringSwitches;
import perf.sdk.core.monitor.PerfMonitor;
import perf.sdk.util.common.DefaultRatios;
import perf.sdk.util.common.PerfLog;

import kuaishou.perf.block.MainThreadBlockDetector;

public final class MonitorInitializer {
    /**
     * Filled by init from MonitorManager.prepareMonitors and iterated by initMonitors, so
     * initMonitors called before init loops over null and throws.
     */
    public List<PerfMonitor> monitors;
    public boolean initialized;
    /**
     * Static, unlike initialized, so the one-time guard in startMonitoring holds across every
     * instance of this class.
     */
    public static boolean started;

    /**
     * Each default-ratio getter forwards to DefaultRatios, which init prepares through
     * DefaultRatios.init before prepareMonitors reads these values as fallbacks.
     */
    public static float getActivitySwitchDefaultRatio() {
        return DefaultRatios.getActivitySwitch();
    }

    public static float getAwakeDefaultRatio() {
        return DefaultRatios.getAwake();
    }

    public static float getBlockDefaultRatio() {
        return DefaultRatios.getBlock();
    }

    public static float getFdDefaultRatio() {
        return DefaultRatios.getFd();
    }

    public static float getJvmHeapDefaultRatio() {
        return DefaultRatios.getJvmHeap();
    }

    public static float getThreadCountDefaultRatio() {
        return DefaultRatios.getThreadCount();
    }

    public static float getBitmapDefaultRatio() {
        return DefaultRatios.getBitmap();
    }

    public static float getOomDefaultRatio() {
        return DefaultRatios.getOom();
    }

    public static float getFrameMetricDefaultRatio() {
        return DefaultRatios.getFrameMetric();
    }

    public static float getFrameRateDefaultRatio() {
        return DefaultRatios.getFrameRate();
    }

    public static float getPageSpeedDefaultRatio() {
        return DefaultRatios.getPageSpeed();
    }

    /**
     * The instance is created only when getInstance first touches this holder class.
     */
    private static class MonitorInitializerHolder {
        public static final MonitorInitializer INSTANCE = new MonitorInitializer();
    }

    public static MonitorInitializer getInstance() {
        return MonitorInitializerHolder.INSTANCE;
    }

    public static void notifyLaunchFinished() {
          MainThreadBlockDetector.onLaunchFinish();
    }


    public MonitorInitializer() {

    }

    /**
     * @param config sdk配置信息
     */
    public void init(PerfSdkConfig config) {
        // A second call throws before any state changes, so monitors are not prepared twice into
        // MonitorManager's static lists.
        if (initialized) {
            throw new RuntimeException("Duplicated init method call");
        }

        // Rejects an APM-enabled config unless it is a DefaultPerfSdkConfig or its product name is
        // "ks"; e.g. a custom config with APM on and product "demo" throws here, before
        // initialized is set, so the call can be retried with another config.
        if (config.isApmServiceSupported()
                && !(config instanceof DefaultPerfSdkConfig)
                && !TextUtils.equals("ks", config.getProductName())) {
            //如果打算用APM服务，则必须使用DefaultPerfSdkConfig配置（"ks"产品除外）
            throw new IllegalStateException("try to get APM service support, but NOT using DefaultPerfSdkConfig");
        }

        PerfLog.log("do init performance monitor(s)");
        // Set before the setup below, so if a later step throws, a retry fails with the
        // duplicate-init error instead of running setup again.
        initialized = true;

        Application application = config.getApplication();
        DefaultRatios.init(application);
        // Must come before prepareMonitors, which reads the per-monitor ratios back through
        // PerfSdk.getInstance().getConfig().
        PerfSdk.getInstance().setConfig(config);

        //生成各个模块
        monitors = MonitorManager.getInstance().prepareMonitors(application);
    }

    /**
     * 上报监控开关状态
     */
    public void startMonitoring() {
        //防止被重复调用
        if (!started) {
            started = true;
            MonitorManager.getInstance().reportMonitorStatusIfActive();
        }
    }

    /**
     * Posting means the monitors start on a later pass of the main looper, not inside this call,
     * even when it is made on the main thread.
     */
    public final void scheduleStartMonitors() {
        //在主线程启动各个模块
        ThreadHelper.getMainHandler().post(() -> MonitorManager.getInstance().startMonitors());
    }

    /**
     * 初始化监控
     */
    public void initMonitors() {
        // Only monitors that report themselves active here are started by the task that
        // scheduleStartMonitors posts.
        MonitoringSwitches reportData = MonitorManager.getInstance().initMonitors(monitors);
        PerfLog.log("initMonitor finish... check proc");
        PerfSdk.getInstance().setMonitoringSwitches(reportData);
        PerfLog.log("scheduleStartMonitors...");
        //放到主线程启动各个监听模块
        scheduleStartMonitors();
    }

}
