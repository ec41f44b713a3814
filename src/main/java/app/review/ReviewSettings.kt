/*
 * Reads and writes a stored review switch; the getter reports it only while the app-wide feature
 * config is enabled.
 */
package app.review

import app.base.FeatureConfig
import app.base.LocalStore
import com.zensarel.hlg.MainAppLike

object ReviewSettings {
    private const val KEY_REVIEW_ENABLED = "ReviewEnabled"

    fun getReviewEnabled(): Boolean {
        // While the feature is off this returns false even if true was stored; the setter still
        // writes, so the stored value applies once it turns on.
        if (!FeatureConfig.isEnabled(MainAppLike.getApp())) {
            return false
        }
        return LocalStore.getInstance().getBoolean(KEY_REVIEW_ENABLED, false)
    }

    fun setReviewEnabled(enabled: Boolean) {
        LocalStore.getInstance().putBoolean(KEY_REVIEW_ENABLED, enabled)
    }
}
