/*
 * Builds a MonitorConfig for the performance SDK from app environment values and remote config
 * entries, then passes it to DefaultInitilizer in a single call. Perf monitoring, sampling and
 * crash monitoring are always enabled, while block monitoring is enabled only when its flag is
 * set. Crashes are routed to CrashLogReporter. Each config read falls back to the default field
 * declared beside its key.
 */
package app.startup

import android.app.Application
import app.base.FeatureConfig
import app.reporting.util.Logger
import app.monitor.MonitorConfig
import app.task.ContextTask
import com.zensarel.hlg.MainAppLike
import kuaishou.perf.sdk.DefaultInitilizer

class PerfMonitorInitializer : ContextTask<Application> {
    /**
     * Both switches default to off, so a missing config entry leaves block monitoring disabled.
     */
    private var oomSwitchDefault = false
    private var blockSwitchDefault = false
    private val oomThresholdKey = "hlg_perfOOMJavaHeapThreshold"
    private val oomThresholdDefault = "0.01"
    private val monitorRatioKey = "hlg_setMonitorSwitchOnRatio"
    private val monitorRatioDefault = "0.001"
    private val overThresholdCountKey = "hlg_oomOverThresholdCount"
    private val overThresholdCountDefault = (3).toLong()
    private val oomSwitchKey = "hlg_oom_switch"
    private val blockSwitchKey = "hlg_block_switch"
    override fun execute(value: Application) {
        val builder = MonitorConfig.Builder()
        builder.setContext(value)

        builder.enablePerfMonitor()

        builder.setChannel(FeatureConfig.AppEnvironment.channel(value))
        builder.setDeviceId(FeatureConfig.AppEnvironment.deviceId(value))

        //设置版本号
        builder.setVersionCode(3070200.toString())
        builder.setUserId(FeatureConfig.AppEnvironment.userId())
        builder.setProductName("hlg.api")

        //设置监控命中率
        val monitorSwitchOnRatio =
            MainAppLike.configManager.getString(monitorRatioKey, monitorRatioDefault)
                .toFloat()
        builder.setMonitorSwitchOnRatio(monitorSwitchOnRatio)

        builder.enableSampling()
        // externalCacheDir is null when external storage is unavailable, so the internal cache
        // directory is used instead.
        builder.setCrashLogDir((value.externalCacheDir ?: value.cacheDir).absolutePath + "/logger/crash")
        builder.enableCrashMonitor()
        builder.setCrashListener(CrashLogReporter)

        if (MainAppLike.configManager.getBoolean(oomSwitchKey, oomSwitchDefault)) {
            Logger.debug("PerfConfig  init perf oom")
        }
        //开启卡顿监控
        if (MainAppLike.configManager.getBoolean(blockSwitchKey, blockSwitchDefault)) {
            Logger.debug("PerfConfig  init perf block")
            builder.enableBlockMonitor()
        }
        // These values are read again only for the debug log line. They do not change the builder,
        // and the stored Long count is narrowed to Int.
        val oomSwitch = MainAppLike.configManager.getBoolean(oomSwitchKey, oomSwitchDefault)
        val blockSwitch = MainAppLike.configManager.getBoolean(blockSwitchKey, blockSwitchDefault)
        val monitorSwitchOnRatioValue =
            MainAppLike.configManager.getString(monitorRatioKey, monitorRatioDefault).toFloat()
        val oomOverThresholdCount =
            MainAppLike.configManager.getLong(overThresholdCountKey, overThresholdCountDefault).toInt()
        Logger.debug(
            "PerfConfig  ${oomSwitch}  $blockSwitch  ${monitorSwitchOnRatioValue}  ${oomOverThresholdCount}"
        )
        // The builder is only read at build(), so any new setting must be applied above this line
        // to reach the SDK.
        DefaultInitilizer.a().a(builder.build())
    }
}
