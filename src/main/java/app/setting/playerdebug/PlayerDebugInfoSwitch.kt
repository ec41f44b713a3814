/*
 * Stores the player debug-info status bar flag; it reads as on only when the stored flag is true
 * and developer mode is on.
 */
package app.setting.playerdebug

import app.base.FeatureConfig
import app.base.LocalStore

/**
 * 播放器状态栏开关
 */
object PlayerDebugInfoSwitch {
    /**
     * 设置是否开启debugInfo状态栏
     */
    fun setPlayerDebugInfoEnabled(enable: Boolean) {
        LocalStore.kvStore.getDefault().putBoolean("playerDebugInfo", enable)
    }


    /**
     * 返回是否开启debugInfo状态栏
     */
    fun isPlayerDebugInfoEnabled(): Boolean {
        // Defaults to off when nothing has been stored.
        return LocalStore.kvStore.getDefault().getBoolean("playerDebugInfo", false) && FeatureConfig.appEnvironment.isDeveloperMode()
    }
}
