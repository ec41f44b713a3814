/*
 * On click, marks the content as changed, hides the keyboard and dismisses the loading dialog
 * before handing off to onBackPressed.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

class HlgIdSaveListener(private val activity: EditHlgIdActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.isContentChanged = true
        activity.hideKeyboard()
        activity.dismissLoading()
        activity.onBackPressed()
    }
}
