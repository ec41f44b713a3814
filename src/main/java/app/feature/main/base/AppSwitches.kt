package app.feature.main.base

import app.base.LocalStore

/**
 * The publish page's switches, kept in the app's local store: whether hashtags can be added to a
 * video post, and whether leaving the page with a saved draft closes the whole publish flow.
 */
object AppSwitches {
    fun isHashTagDisabled(): Boolean = LocalStore.getInstance().getBoolean("switch_hashtag_disabled", false)

    fun shouldFinishAffinity(): Boolean = LocalStore.getInstance().getBoolean("switch_publish_finish_affinity", true)
}
