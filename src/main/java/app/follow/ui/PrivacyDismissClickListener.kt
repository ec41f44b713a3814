/*
 * Handles the privacy dialog's dismiss button: it closes the dialog, then runs its disagree
 * callback.
 */
package app.follow.ui

import android.view.View
import com.zensarel.hlg.ui.components.PrivacyDialog

class PrivacyDismissClickListener(private val dialog: PrivacyDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.disagreeCallback()
    }
}
