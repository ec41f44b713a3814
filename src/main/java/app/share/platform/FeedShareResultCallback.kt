/*
 * Shows a toast for each share outcome using the application context, not an activity. Success
 * also posts a FeedEvent on the EventBus for the feed's itemId, and failure also logs the
 * throwable through Timber. A cancel only shows its toast, and onStart does nothing.
 */
package app.share.platform

import android.graphics.Bitmap
import app.base.event.EventBus
import app.base.event.model.FeedEvent
import app.util.ToastHelper
import com.kwai.middleware.sharekit.interfaces.ShareCallback
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import timber.log.Timber

class FeedShareResultCallback(private val feed: Feed, private val bitmap: Bitmap) : ShareCallback {
    /**
     * On success, posts a FeedEvent carrying true for this feed's itemId.
     */
    override fun onSuccess() {
        ToastHelper.showToast(MainAppLike.app, MainAppLike.app.getString(R.string.share_success))
        EventBus.get().post(FeedEvent(feed.itemId, true))
    }

    override fun onFailed(throwable: Throwable) {
        Timber.e(throwable)
        ToastHelper.showToast(MainAppLike.app, MainAppLike.app.getString(R.string.share_failed))
    }

    override fun onCanceled() {
        ToastHelper.showToast(MainAppLike.app, MainAppLike.app.getString(R.string.share_cancel))
    }

    override fun onStart() {
        // do nothing
    }

}
