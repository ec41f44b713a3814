/*
 * Clickable text span that opens the privacy policy page in H5Activity, started from the dialog's
 * context, passing an empty string as the second argument.
 */
package app.follow.state

import android.text.style.ClickableSpan
import android.view.View
import app.base.H5Urls
import com.zensarel.hlg.ui.components.PrivacyDialog
import com.zensarel.hlg.ui.scheme.H5Activity

internal class PrivacyPolicySpan(
    private val dialog: PrivacyDialog
) : ClickableSpan() {

    override fun onClick(widget: View) {
        H5Activity.start(
            dialog.context,
            H5Activity.createIntent(H5Urls.privacyPolicyUrl(), "")
        )
    }
}
