/*
 * Stores the test environment player flag, which reads as on only when debug is enabled and
 * defaults to off.
 */
package app.setting.playerdebug

import app.base.FeatureConfig
import app.base.LocalStore

import com.zensarel.hlg.MainAppLike

/**
 * 测试环境播放器开关
 */
object TestEnvPlayerSwitch {
    /**
     * 设置是否开启测试环境播放器
     */
    fun setTestEnvPlayerEnabled(enable: Boolean) {
        LocalStore.kvStore.getDefault().putBoolean("testEnvPlayer", enable)
    }

    /**
     * 返回是否开启测试环境播放器
     */
    fun isTestEnvPlayerEnabled(): Boolean {
        // The debug check runs first, so the stored value is not read when debug is off.
        return if (!FeatureConfig.appEnvironment.isDebugEnabled(MainAppLike.getContext())) false else LocalStore.kvStore.getDefault().getBoolean("testEnvPlayer", false)
    }
}
