/*
 * Gates a ShareKit share on two checks: the target app must be installed (checked because
 * client-only sharing is fixed on), and ShareKit must accept the request for that platform. share2
 * runs checkShareAvailable and then either forwards to ShareKitManager or fails the callback, and
 * each refusal shows its own toast first.
 */
package app.share.platform

import androidx.fragment.app.FragmentActivity
import app.util.ToastHelper
import com.kwai.middleware.sharekit.ShareKitManager
import com.kwai.middleware.sharekit.interfaces.ShareCallback
import com.kwai.middleware.sharekit.model.ShareRequest
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R

class CheckedShareLauncher {

    /**
     * Both refusal reasons reach the callback as the same "not install" throwable, after
     * checkShareAvailable has already shown its toast.
     */
    fun share2(request: ShareRequest, context: FragmentActivity, platform: Int, callback: ShareCallback) {
        if (checkShareAvailable(platform, request)) {
            ShareKitManager.get().share(context, platform, request, callback)
        } else {
            callback.onFailed(Throwable("not install"))
        }
    }

    fun checkShareAvailable(platform: Int, request: ShareRequest): Boolean {
        if (isClientShareOnly()) {
            if (!ShareKitManager.get().isAppInstalled(platform)) {
                // Platform 3 gets the weibo_no_install string; any other id, for example 4, gets
                // wechat_or_qq_no_install.
                val toastString = when (platform) {
                    3 -> MainAppLike.context().getString(R.string.weibo_no_install)
                    else -> MainAppLike.context().getString(R.string.wechat_or_qq_no_install)
                }
                ToastHelper.showToast(MainAppLike.context(), toastString)
                return false
            }
        }

        if (!ShareKitManager.get().shareEnable(platform, request)) {
            ToastHelper.showToast(
                MainAppLike.context(),
                MainAppLike.context().getString(R.string.share_error)
            )
            return false
        }
        return true
    }

    companion object {
        /**
         * Constant true, so the install check above always runs and the providers always build
         * requests with onlyClientShare set.
         */
        fun isClientShareOnly(): Boolean = true
    }
}
