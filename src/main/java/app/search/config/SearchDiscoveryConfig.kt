package app.search.config

import com.zensarel.hlg.MainAppLike
import app.base.AppEnvironment
import app.base.KvStore

object SearchDiscoveryConfig {
    // Discovery stays on unless the environment check passes; then the stored flag decides
    fun getSearchDiscovery(): Boolean {
        return if (AppEnvironment.isEnabled(MainAppLike.getContext())) {
            KvStore.instance().getBoolean("searchDiscovery", false)
        } else {
            true
        }
    }

    fun setSearchDiscovery(enabled: Boolean) {
        KvStore.instance().putBoolean("searchDiscovery", enabled)
    }
}
