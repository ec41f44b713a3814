/*
 * Hands the feed's scheme URL to SchemeFilterActivity, started from the application instance,
 * after the shared one-second controller debounce.
 */
package app.feed.list

import android.content.Intent
import android.net.Uri
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity

internal class SchemeFilterAction(
    private val feed: Feed,
    private val controller: FeedListController
) : Function0<Unit> {
    override operator fun invoke() {
        // Ignore repeated clicks within one second
        if (System.currentTimeMillis() - controller.lastClickTimestamp < 1000) {
            return
        }
        controller.lastClickTimestamp = System.currentTimeMillis()
        // Feeds with no scheme model or URL exit here, after the debounce timestamp has already
        // been updated.
        val url = feed.schemeModelDto?.url ?: return
        MainAppLike.instance.startActivity(Intent(MainAppLike.instance, SchemeFilterActivity::class.java).apply {
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse(url)
        })
    }
}
