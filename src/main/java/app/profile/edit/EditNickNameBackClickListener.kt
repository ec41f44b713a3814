/*
 * Handles the nickname editor's back button: sets isSaving, hides the keyboard and the loading
 * dialog, then goes back without saving.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditNickNameActivity

class EditNickNameBackClickListener(val activity: EditNickNameActivity) : View.OnClickListener {


    override fun onClick(view: View?) {
        activity.isSaving = true
        activity.hideKeyboard()
        activity.dismissLoadingDialog()
        activity.onBackPressed()
    }
}
