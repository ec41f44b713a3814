/*
 * Sets isSaving, hides the keyboard, dismisses the loading dialog and then calls onBackPressed on
 * the nickname screen.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class NickNameSaveListener(private val activity: EditNickNameActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.isSaving = true
        activity.hideKeyboard()
        activity.dismissLoadingDialog()
        activity.onBackPressed()

    }
}
