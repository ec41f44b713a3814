/*
 * Reports the outcome of a share to the user. Cancel, failure and success each show their own
 * toast through the application context from MainAppLike, and failure also logs the throwable with
 * Timber. The feed passed in as host supplies the item id carried by the success event.
 */
package app.share

import android.graphics.Bitmap
import app.base.event.EventBus
import app.base.event.model.FeedEvent
import app.util.ToastHelper
import com.zensarel.hlg.model.main.feed.Feed
import com.kwai.middleware.sharekit.interfaces.ShareCallback
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import timber.log.Timber

class ShareResultCallback(val host: Feed, val shareBitmap: Bitmap) : ShareCallback {

    override fun onCanceled() {
        ToastHelper.showToast(MainAppLike.appContext, MainAppLike.appContext.getString(R.string.share_cancel_hint))
    }

    override fun onFailed(throwable: Throwable) {
        Timber.e(throwable)
        ToastHelper.showToast(MainAppLike.appContext, MainAppLike.appContext.getString(R.string.share_fail_hint))
    }

    /**
     * Only success posts a FeedEvent, carrying the shared feed's id and true; cancel and failure
     * just show a toast.
     */
    override fun onSuccess() {
        ToastHelper.showToast(MainAppLike.appContext, MainAppLike.appContext.getString(R.string.share_success_hint))
        EventBus.get().post(FeedEvent(host.itemId, true))
    }

    override fun onStart() {
    }
}
