/*
 * Persists a player debug flag in MMKV, and reads return true only when the stored value is true
 * and developer mode is on.
 */
package app.player.settings

import app.base.AppEnvironment
import app.media.GlobalMmkvHolder

object PlayerDebugSettings {
    /** 调试开关：是否开启播放器调试信息（仅 Debug 版本有效）。 */
    var isPlayerDebugInfo: Boolean
        get() = GlobalMmkvHolder.mmkv.getBoolean("playerDebugInfo", false) && AppEnvironment.isDeveloperMode()
        set(value) {
            GlobalMmkvHolder.mmkv.putBoolean("playerDebugInfo", value)
        }
}
