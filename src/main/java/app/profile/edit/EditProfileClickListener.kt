/*
 * On click, hides the soft keyboard if ProfileClickHelper reports it shown, then opens the
 * activity's time picker, so the keyboard does not stay over the picker.
 */
package app.profile.edit

import android.view.View
import app.util.ProfileClickHelper
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * 点击监听器
 */
internal class EditProfileClickListener(
    private val activity: EditProfileActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ProfileClickHelper.isKeyboardShown(activity)) {
            ProfileClickHelper.hideKeyboard(activity, view)
        }

        // 显示时间选择器
        activity.showTimePicker()
    }
}
