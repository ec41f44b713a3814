/*
 * Deep link callback. When the response carries a non-blank data.clickId, it opens
 * SchemeFilterActivity with the URL parsed from data.param and then consumes that click id.
 */
package app.startup

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.json.MoshiHolder
import com.google.gson.JsonObject
import com.kwai.deeplink.service.model.ErrorMessage
import com.zensarel.hlg.model.DeepLink
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity
import sdk.deeplink.DeepLinkCallback
import sdk.deeplink.DeepLinkManager

class DeepLinkShareCallback(private val activity: FragmentActivity) : DeepLinkCallback {
    override fun onSuccess(json: JsonObject?) {
        if (json != null) {
            try {
                // Missing or non-string fields throw here. The catch below swallows them, so
                // nothing is launched and nothing is consumed.
                val clickId = json["data"].asJsonObject["clickId"].asString
                if (clickId.isNotBlank()) {
                    val param = json["data"].asJsonObject["param"].asString
                    // param is itself a JSON string that Moshi decodes into DeepLink. A null
                    // result or a null url skips the launch, but the click id is still consumed
                    // below.
                    val linkUrl = MoshiHolder.getMoshi().adapter(DeepLink::class.java).fromJson(param)?.url
                    linkUrl?.let {
                        Intent(activity, SchemeFilterActivity::class.java).apply {
                            // The extra marks this launch as coming from a deep link for
                            // SchemeFilterActivity.
                            putExtra("is_deep_link", true)
                            data = Uri.parse(it)
                            activity.startActivity(this)
                        }
                    }
                    DeepLinkManager.getInstance().consumeClickId(clickId)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onError(message: ErrorMessage?) {
    }
}
