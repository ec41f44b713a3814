/*
 * Keeps the "fps" toggle in MMKV, the same way as the other debug switches. isEnabled counts the
 * saved value only in a debuggable environment. applyOverlay asks for overlay permission when the
 * toggle is turned on and the permission is missing.
 */
package app.debug.fps

import android.app.Application
import android.content.Context
import app.base.FeatureConfig
import app.media.GlobalMmkvHolder
import app.util.OverlayPermission
import com.zensarel.hlg.MainAppLike

// 悬浮窗 每秒帧率统计
object FpsSwitch {

    /**
     * 是否启用调试
     */
    fun isEnabled(): Boolean {
        // In a non-debuggable environment this always gives false, whatever setEnabled saved.
        return if (FeatureConfig.AppEnvironment.isDebuggable(MainAppLike.instance)) {
            GlobalMmkvHolder.mmkv.getBoolean("fps", false)
        } else {
            false
        }
    }

    fun setEnabled(value: Boolean) {
        GlobalMmkvHolder.mmkv.putBoolean("fps", value)
    }

    fun applyOverlay(value: Boolean, context: Context) {
        if (value) {
            // A request is made only when enabling without permission; disabling, or enabling with
            // permission already held, does nothing.
            if (!OverlayPermission.canDrawOverlays(context)) {
                OverlayPermission.requestOverlayPermission(context)
            }
        }
    }

    fun init(application: Application) {
    }
}
