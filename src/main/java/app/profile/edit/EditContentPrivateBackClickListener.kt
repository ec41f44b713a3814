/*
 * Hides the keyboard, dismisses the loading dialog and then delegates to onBackPressed.
 */
package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

internal class EditContentPrivateBackClickListener(
    private val activity: EditContentPrivateActivity
) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        // With this flag set, the save and toast observers still act on results that arrive after
        // the back press.
        activity.isSaveInProgress = true
        activity.findViewById<AppCompatEditText>(R.id.editContent).let {
            activity.hideKeyboard()
        }
        activity.dismissLoading()
        activity.onBackPressed()
    }
}
