/*
 * Holds the monitor registry and moves each monitor through prepare, init and start. Monitors join
 * registeredMonitors through registerMonitor, the built-in ones via registerBuiltinMonitors;
 * prepareMonitors keeps those whose process setting fits the current process, gives each an online
 * switch ratio from the config or from a default plus a type code, and appends it to
 * preparedMonitors. initMonitors lets each one fill the shared reportData and keeps the active
 * ones in activeMonitors and monitorsByName, which startMonitors and reportMonitorStatusIfActive
 * then use. The lists are static and only grow, so running a stage twice adds the same monitors
 * again.
 */
package app.monitor;

import android.content.Context;

import com.kuaishou.client.log.packages.nano.ClientBase;
import com.velbeno.utility.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import perf.sdk.core.PerfConfig;
import perf.sdk.core.PerfSdk;
import perf.sdk.core.monitor.MonitoringSwitches;
import perf.sdk.core.monitor.PerfMonitor;
import perf.sdk.util.common.PerfLog;
import perf.sdk.util.common.ProcessUtil;

import kuaishou.perf.block.MainThreadBlockDetector;
import kuaishou.perf.crash.CrashMonitor;
import kuaishou.perf.oom.OOMTrackMonitor;

public final class MonitorManager {

    public static Set<String> monitorNames = new HashSet<>();
    /**
     * Keyed by getName() and filled only with active monitors in initMonitors; a later monitor
     * with the same name replaces the earlier map entry while both stay in activeMonitors.
     */
    public static HashMap<String, PerfMonitor> monitorsByName = new HashMap<>();
    public static List<PerfMonitor> activeMonitors = new ArrayList<>();
    public static List<PerfMonitor> preparedMonitors = new ArrayList<>();

    /**
     * A set, so registering the same monitor object twice keeps one entry; being a HashSet, its
     * iteration order is not defined, so prepareMonitors visits monitors in no fixed order.
     */
    public static Set<PerfMonitor> registeredMonitors = new HashSet<>();

    public static void registerMonitor(PerfMonitor monitor) {
        registeredMonitors.add(monitor);
    }

    static class MonitorManagerHolder {
        public static final MonitorManager INSTANCE = new MonitorManager();
    }

    public static MonitorManager getInstance() {
        return MonitorManagerHolder.INSTANCE;
    }

    /**
     * Each of these fields is set by prepareMonitors when a monitor with the matching name is
     * prepared, and stays null if none is.
     */
    public PerfMonitor blockMonitor;
    public PerfMonitor activitySwitchMonitor;
    public PerfMonitor threadCountMonitor;
    public PerfMonitor jvmHeapMonitor;
    public PerfMonitor frameRateMonitor;
    public PerfMonitor awakeMonitor;
    public PerfMonitor fileDescriptorMonitor;
    public PerfMonitor bitmapMonitor;
    public PerfMonitor oomMonitor;
    public PerfMonitor frameMetricMonitor;
    public PerfMonitor pageSpeedMonitor;
    public PerfMonitor crashMonitor;

    /**
     * Shared by every monitor's initMonitor call, which writes its switches into it; the same
     * object is returned to the caller and later sent by reportMonitorStatusIfActive.
     */
    public MonitoringSwitches reportData = new MonitoringSwitches();

    public MonitorManager() {

    }

    public PerfMonitor getBlockMonitor() {
        return blockMonitor;
    }



    public List<PerfMonitor> getActiveMonitors() {
        return activeMonitors;
    }


    /**
     * Sends nothing when no monitor turned active, which includes the case where initMonitors has
     * not run yet.
     */
    public void reportMonitorStatusIfActive() {
        if (!activeMonitors.isEmpty()) {
            sendMonitoringStatus(reportData);
        }
    }

    /**
     * Runs on the main thread when posted by MonitorInitializer.scheduleStartMonitors, starting
     * monitors in the order initMonitors added them.
     */
    public void startMonitors() {
        for(PerfMonitor monitor : activeMonitors) {
            PerfLog.log("monitor %s is startting ", monitor.getName());
            monitor.startMonitor();
        }

    }

    /**
     * 注册SDK自带的监控模块
     */
    public static void registerBuiltinMonitors() {
        MainThreadBlockDetector.doRegister();
        CrashMonitor.doRegister();
        OOMTrackMonitor.doRegister();
    }

    public List<PerfMonitor> prepareMonitors(Context context) {
        registerBuiltinMonitors();
        for (PerfMonitor m : registeredMonitors) {
            String name = m.getName();
            // Monitors whose process setting does not fit this process are neither configured nor
            // prepared, so they can never become active.
            if (!isProcessMatch(m.getProc(), context)) {
                continue;
            }
            PerfLog.log("prepare to init %s monitor in %s ", name,
                    ProcessUtil.getProcessName(context));
            // Read from PerfSdk on each pass, so MonitorInitializer.init must have stored the
            // config before this method runs.
            PerfConfig config = PerfSdk.getInstance().getConfig();

            // Each known name takes its ratio from its own config getter and falls back to the
            // matching default when the getter returns -1; e.g. getAwakeRatio() returning 0.3 is
            // used as is, while -1 switches to getAwakeDefaultRatio(). The type code set after it
            // is a fixed number per monitor, from 0 to 11 across the named cases.
            switch (name) {
                case "AwakeMonitor": {
                    float onlineRatio = config.getAwakeRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getAwakeDefaultRatio());
                    }

                    m.setType(5);
                    this.awakeMonitor = m;
                    break;
                }
                case "BitmapAllocateMonitor": {
                    float onlineRatio = config.getBitmapRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getBitmapDefaultRatio());
                    }

                    m.setType(7);
                    // Unlike the other cases, the bitmap monitor is also handed to PerfSdk here.
                    PerfSdk.getInstance().addMonitor(m);
                    bitmapMonitor = m;
                    break;
                }
                case "ThreadCountMonitor": {
                    float onlineRatio = config.getThreadCountRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getThreadCountDefaultRatio());
                    }
                    m.setType(2);
                    this.threadCountMonitor = m;
                    break;
                }
                case "FileDescriptorMonitor": {
                    float onlineRatio = config.getFdRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getFdDefaultRatio());
                    }

                    m.setType(6);
                    this.fileDescriptorMonitor = m;
                    break;
                }
                case "OOMTrackMonitor": {
                    float onlineRatio = config.getOomRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getOomDefaultRatio());
                    }

                    m.setType(8);
                    this.oomMonitor = m;
                    break;
                }
                case "ActivitySwitchMonitor": {
                    float onlineRatio = config.getActivitySwitchRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getActivitySwitchDefaultRatio());
                    }
                    m.setType(0);
                    this.activitySwitchMonitor = m;
                    break;
                }
                case "MainThreadBlockDetector": {
                    float onlineRatio = config.getBlockRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getBlockDefaultRatio());
                    }
                    m.setType(1);
                    this.blockMonitor = m;
                    break;
                }
                case "JvmHeapMonitor": {
                    float onlineRatio = config.getJvmHeapRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getJvmHeapDefaultRatio());
                    }
                    m.setType(3);
                    this.jvmHeapMonitor = m;
                    break;
                }
                case "ManualFrameRateMonitor": {
                    float onlineRatio = config.getFrameRateRatio();
                    if (onlineRatio != -1) {
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getFrameRateDefaultRatio());
                    }
                    m.setType(4);
                    this.frameRateMonitor = m;
                    break;
                }
                case "FrameMetricMonitor": {
                    float onlineRatio = config.getFrameMetricRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getFrameMetricDefaultRatio());
                    }
                    m.setType(9);
                    this.frameMetricMonitor = m;
                    break;
                }
                case "PageSpeedMonitor": {
                    float onlineRatio = config.getPageSpeedRatio();
                    if (onlineRatio != -1){
                        m.setOnlineSwitchRatio(onlineRatio);
                    } else {
                        m.setOnlineSwitchRatio(MonitorInitializer.getPageSpeedDefaultRatio());
                    }
                    m.setType(10);
                    this.pageSpeedMonitor = m;
                    break;
                }
                case "SharedPreferenceMonitor": {
                    // Gets -1 as its ratio and, unlike the cases above, no type code and no field.
                    m.setOnlineSwitchRatio(-1);
                    break;
                }
                case "CrashMonitor": {
                    //crash采集不参与在线参数控制
                    m.setOnlineSwitchRatio(1);
                    m.setType(11);
                    this.crashMonitor = m;
                    break;
                }
                // Names not listed above still reach preparedMonitors below, with no ratio or type
                // set by this method.
                default:
                    break;
            }

            preparedMonitors.add(m);
        }

        return preparedMonitors;
    }

    /**
     * 初始化各个监控模块的生效开关
     */
    public MonitoringSwitches initMonitors(List<PerfMonitor> monitors) {

        // initMonitor both decides whether the monitor is active and writes its switches into
        // reportData; inactive monitors are dropped here and never started.
        for (PerfMonitor m : monitors) {
            boolean active = m.initMonitor(reportData);
            PerfLog.log(" init monitor %s,  acitive %s", m.getName(), active);
            if (active) {
                monitorsByName.put(m.getName(), m);
                activeMonitors.add(m);
            }
        }



        return reportData;

    }

    /**
     * Only two values match: "all" fits any process and "main" fits only the main process; any
     * other value, e.g. "push", returns false and the monitor is skipped.
     */
    public final boolean isProcessMatch(String proc, Context context) {
        if (TextUtils.equals(proc, "all")) {
            return true;
        }

        if (TextUtils.equals(proc, "main")) {
            return ProcessUtil.isMainProcess(context);
        }
        return false;
    }



    /**
     * 发送监控开关状态
     */
    public final void sendMonitoringStatus(MonitoringSwitches reportData) {
        // Copies eight flags from the given switches, reading the parameter rather than the
        // reportData field, adds the process name from PerfSdk and hands the message to the status
        // reporter.
        ClientBase.PerformanceMonitoringStatus status = new ClientBase.PerformanceMonitoringStatus();
        status.activityLaunchMonitoringEnabled = reportData.activityLaunchMonitoring;
        status.blockMonitoringEnabled = reportData.blockMonitoring;
        status.threadCountMonitoringEnabled = reportData.threadCountMonitoring;
        status.jvmHeapMonitoringEnabled = reportData.jvmHeapMonitoring;
        status.batteryMonitoringEnabled = reportData.batteryMonitoring;
        status.sharedPreferencesMonitoringEnabled = reportData.sharedPreferencesMonitoring;
        status.frameRateMonitoringEnabled = reportData.frameRateMonitoring;
        status.fdCountMonitoringEnabled = reportData.fdCountMonitoring;
        status.process = PerfSdk.getInstance().getProcess();
        PerfSdk.getInstance().getStatusReporter().reportStatus(status);
    }
}
