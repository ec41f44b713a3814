/*
 * Stores the "dokit" toggle in the shared MMKV store and reads it back only while the app
 * environment is debuggable.
 */
package app.debug.dokit

import android.app.Application
import app.base.FeatureConfig
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.MainAppLike

// 全局开关
object DokitSwitch {

    /**
     * 是否启用调试工具
     */
    var isEnabled: Boolean
        get() {
            // Outside a debuggable environment the stored value is not read, so a saved true still
            // gives false.
            return if (FeatureConfig.AppEnvironment.isDebuggable(MainAppLike.instance)) {
                GlobalMmkvHolder.mmkv.getBoolean("dokit", false)
            } else {
                false
            }
        }
        set(value) {
            GlobalMmkvHolder.mmkv.putBoolean("dokit", value)
        }

    fun init(application: Application) {
    }
}
