/*
 * Persists a test-environment player flag in MMKV, and outside the test environment reads always
 * give false, though writes are still stored.
 */
package app.player.settings

import app.base.AppEnvironment
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.MainAppLike

object TestEnvPlayerSettings {
    /** 测试环境开关：是否使用测试环境播放（仅测试环境下生效）。 */
    var isTestEnvPlayer: Boolean
        get() = if (AppEnvironment.isTest()) {
            GlobalMmkvHolder.mmkv.getBoolean("testEnvPlayer", false)
        } else {
            false
        }
        set(value) {
            GlobalMmkvHolder.mmkv.putBoolean("testEnvPlayer", value)
        }
}
