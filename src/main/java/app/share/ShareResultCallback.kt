package app.share

import android.graphics.Bitmap
import app.base.event.EventBus
import app.base.event.model.FeedEvent
import app.toast.ToastUtils
import com.kwai.middleware.sharekit.interfaces.ShareCallback
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import s.a.b_2

class ShareResultCallback(val host: ShareHost, val shareBitmap: Bitmap) : ShareCallback {

    override fun onCanceled() {
        ToastUtils.show(MainAppLike.appContext, MainAppLike.appContext.getString(R.string.share_cancel_hint))
    }

    override fun onFailed(throwable: Throwable) {
        b_2.b(throwable)
        ToastUtils.show(MainAppLike.appContext, MainAppLike.appContext.getString(R.string.share_fail_hint))
    }

    /**
     * Only success posts a FeedEvent, carrying the host feed's id and true; cancel and failure
     * just show a toast.
     */
    override fun onSuccess() {
        ToastUtils.show(MainAppLike.appContext, MainAppLike.appContext.getString(R.string.share_success_hint))
        EventBus.get().post(FeedEvent(host.`$feed`.id, true))
    }

    override fun onStart() {
    }
}
