/*
 * Opens the user agreement URL from the app environment in the in-app H5 activity when this span
 * is tapped, using the privacy dialog's context.
 */
package app.follow.ui

import android.text.style.ClickableSpan
import android.view.View
import app.base.FeatureConfig.AppEnvironment
import com.zensarel.hlg.ui.components.PrivacyDialog
import com.zensarel.hlg.ui.scheme.H5Activity

class PrivacyAgreementSpan(private val dialog: PrivacyDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        H5Activity.start(dialog.context, H5Activity.createIntent(AppEnvironment.userAgreementUrl(), ""))
    }
}
