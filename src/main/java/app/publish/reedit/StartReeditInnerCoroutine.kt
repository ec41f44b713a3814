/*
 * Routes a feed to video or mix re-editing by its itemMedia value, and turns any exception into a
 * main-thread toast and a log warning.
 */
package app.publish.reedit

import androidx.fragment.app.FragmentActivity
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun StartReeditInnerCoroutine(feed: Feed, activity: FragmentActivity) {
    try {
    // Values other than 2 and 1 match no branch, so nothing happens.
    when (feed.itemMedia) {
        2 -> {
            ReeditManager.startReeditVideo(activity, feed)
        }

        1 -> {
            ReeditManager.startReeditMix(activity, feed)
        }
    }
} catch (e: Exception) {
    withContext(Dispatchers.Main) {
        ShowEditFailedToastCoroutine(activity)
    }
    Timber.w("reedit failed $e")
}
}
