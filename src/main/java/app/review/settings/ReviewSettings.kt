/*
 * Persists a review switch in MMKV under ReviewEnabled, and reads return the stored value, default
 * false, only when AppConfig reports a test environment, otherwise false.
 */
package app.review.settings

import app.media.AppConfig
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.MainAppLike

object ReviewSettings {
    /** 审核功能开关（仅测试环境下生效）。 */
    var isReviewEnabled: Boolean
        get() = if (AppConfig.AppEnv.isTestEnv(MainAppLike.appContext())) {
            GlobalMmkvHolder.mmkv.getBoolean("ReviewEnabled", false)
        } else {
            false
        }
        set(value) {
            GlobalMmkvHolder.mmkv.putBoolean("ReviewEnabled", value)
        }
}
