/*
 * Startup task that requests a deep link for the activity, using SharePlatformParams and handling
 * the reply with DeepLinkShareCallback.
 */
package app.startup

import androidx.fragment.app.FragmentActivity
import app.task.ContextTask
import sdk.deeplink.DeepLinkManager

class ShareInitTask : ContextTask<FragmentActivity> {
    override fun execute(context: FragmentActivity) {
        DeepLinkManager.getInstance().requestDeepLink(context, SharePlatformParams(context), DeepLinkShareCallback(context))
    }
}
