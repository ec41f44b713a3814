/*
 * Suspending pass-through that hands the activity and feed to the manager's inner re-edit entry.
 */
package app.publish.reedit

import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.model.main.feed.Feed

suspend fun ReeditInnerCoroutine(
    activity: FragmentActivity,
    feed: Feed
) {
    ReeditManager.startReeditInner(activity, feed)
}
