package app.search.config

import com.zensarel.hlg.MainAppLike
import app.base.AppEnvironment
import app.media.GlobalMmkvHolder

object SearchDiscoveryConfig {
    // Discovery stays on unless the environment check passes; then the stored flag decides
    fun getSearchDiscovery(): Boolean {
        return if (AppEnvironment.isEnabled(MainAppLike.getContext())) {
            GlobalMmkvHolder.mmkv.getBoolean("searchDiscovery", false)
        } else {
            true
        }
    }

    fun setSearchDiscovery(enabled: Boolean) {
        GlobalMmkvHolder.mmkv.putBoolean("searchDiscovery", enabled)
    }
}
