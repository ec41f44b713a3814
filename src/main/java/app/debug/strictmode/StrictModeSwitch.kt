/*
 * Saves the "strictMode" flag in MMKV, and isEnabled reads it back only in a debuggable
 * environment.
 */
package app.debug.strictmode

import app.base.FeatureConfig
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.MainAppLike

// 严苛模式
object StrictModeSwitch {
    fun setEnabled(value: Boolean) {
        // The write happens in any environment; the value only counts once isEnabled sees a
        // debuggable one.
        GlobalMmkvHolder.mmkv.putBoolean("strictMode", value)
    }

    fun isEnabled(): Boolean {
        return if (FeatureConfig.AppEnvironment.isDebuggable(MainAppLike.instance)) {
            GlobalMmkvHolder.mmkv.getBoolean("strictMode", false)
        } else {
            false
        }
    }

    fun init() {
    }
}
