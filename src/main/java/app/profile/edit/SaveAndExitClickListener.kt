/*
 * Marks a save as in progress, hides the keyboard and loading dialog, then hands off to the
 * activity's back handling without submitting anything here.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * 保存并退出按钮点击监听
 */
internal class SaveAndExitClickListener(
    private val activity: EditContentPrivateActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.apply {
            isSaveInProgress = true
            hideKeyboard()
            dismissLoading()
            onBackPressed()
        }
    }
}
