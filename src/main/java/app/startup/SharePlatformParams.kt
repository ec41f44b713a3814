/*
 * Parameters for a deep link request, taken from the activity and the build flavour. The product
 * name and scheme pattern switch on whether the lite environment is active, and the source is
 * always "share".
 */
package app.startup

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.base.FeatureConfig
import com.kuaishou.android.security.KSecurity
import sdk.deeplink.DeepLinkParams

class SharePlatformParams(private val activity: FragmentActivity) : DeepLinkParams {

    override fun getContext(): Context {
        return activity
    }

    override fun getOaid(): String {
        return KSecurity.getOAID()
    }

    override fun getDeviceId(): String {
        return FeatureConfig.AppEnvironment.deviceIdOf(activity)
    }

    override fun getProductName(): String {
        // The lite build reports the lite product name, and every other build reports the standard
        // one.
        return if (FeatureConfig.AppEnvironment.isLite()) "NEW_PRODUCT_HLG_LITE" else "NEW_PRODUCT_HLG"
    }

    override fun getSchemePattern(): String {
        return if (FeatureConfig.AppEnvironment.isLite())
            "^(beforelite)://.*$"
        else
            "^(beforeapp)://.*$"
    }

    override fun getSource(): String {
        return "share"
    }
}
