/*
 * Stores the Lab notification flag and reports it as on only when debug is enabled for the app.
 */
package app.setting.lab

import app.base.FeatureConfig
import app.base.LocalStore

import com.zensarel.hlg.MainAppLike

/**
 * Lab通知开关
 */
object LabNotificationSwitch {

    /**
     * 返回是否开启Lab通知功能
     */
    fun isLabNotificationEnabled(): Boolean {
        if (!FeatureConfig.appEnvironment.isDebugEnabled(MainAppLike.getContext())) {
            return false
        }
        // With debug enabled and nothing stored yet, the feature reads as on.
        return LocalStore.kvStore.getDefault().getBoolean("LabNotification", true)
    }

    /**
     * 设置Lab通知开关
     */
    fun setLabNotificationEnabled(enabled: Boolean) {
        LocalStore.kvStore.getDefault().putBoolean("LabNotification", enabled)
    }

}
