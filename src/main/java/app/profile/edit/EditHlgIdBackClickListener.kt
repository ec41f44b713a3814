/*
 * Handles the ID editor's back button: sets the flag the success observer reads, hides the
 * keyboard and the loading dialog, then goes back.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

/**返回仅切换页面，并不会保存用户输入的数据*/
class EditHlgIdBackClickListener(val activity: EditHlgIdActivity) :View.OnClickListener{
    override fun onClick(view: View?) {
        activity.isContentChanged=true
        activity.hideKeyboard()
        activity.dismissLoading()
        activity.onBackPressed()
    }
}
