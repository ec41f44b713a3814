/*
 * Checks whether a share can start and then starts it through ShareKitManager. share2 calls
 * isShareable first and hands the request to ShareKitManager only when it passes; otherwise the
 * callback fails. isShareable shows a toast for whichever check fails, so the user is told before
 * the callback runs.
 */
package app.share

import androidx.fragment.app.FragmentActivity
import app.utils.ToastUtils
import com.kwai.middleware.sharekit.ShareKitManager
import com.kwai.middleware.sharekit.interfaces.ShareCallback
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R

class ShareHelper {
    companion object {

        /**
         * This is fixed to true, so isShareable always runs the install check and the request
         * builders always ask for client-only sharing.
         */
        fun isOnlyClientShare(): Boolean {
            return true
        }
    }
    /**
     * FragmentActivity用于分享界面的弹出UI展示
     * @param shareRequest 分享请求
     * @param context 弹出的分享界面
     * @param channel 分享平台
     * @param callback 分享回调
     */
    fun share2(
        shareRequest: ShareRequest,
         context: FragmentActivity,
        channel: Int,
        callback: ShareCallback
    ) {
        if (isShareable(channel, shareRequest)) {
            ShareKitManager.get().share(context, channel, shareRequest, callback)
        } else {
            // isShareable has already shown a toast, so the callback only receives the failure.
            callback.onFailed(Throwable("not install"))
        }

    }

    /**
     * 判断分享渠道是否可用，isOnlyClientShare()：true说明直接调用第三方客户端直接分享，false说明需要通过h5页面中转的方式
     * @param channel 分享渠道
     * @param shareRequest 分享内容
     */
    fun isShareable(channel: Int, shareRequest: ShareRequest): Boolean {
        if (isOnlyClientShare()) {
            // 客户端直接分享
            if (!ShareKitManager.get().isAppInstalled(channel)) {
                // Channel 3 gets the weibo text, and every other channel that is not installed
                // gets the wx text.
                val showText = if (channel == 3) {
                    MainAppLike.getContext().getString(R.string.share_disable_weibo)
                } else {
                    MainAppLike.getContext().getString(R.string.share_disable_wx)
                }
                ToastUtils.show(MainAppLike.getContext(), showText)
                return false
            }
        }
        // This is reached only when the client is installed or client-only sharing is off. A
        // request the kit rejects for the channel fails with the video text.
        if (!ShareKitManager.get().shareEnable(channel, shareRequest)) {
            val showText = MainAppLike.getContext().getString(R.string.share_disable_video)
            ToastUtils.show(MainAppLike.getContext(), showText)
            return false
        }
        return true
    }

}
