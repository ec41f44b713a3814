package app.profile.edit

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/** The exit dialog's other button: stays on the page and goes on editing the text. */
internal class ExitDialogRightClickListener(
    private val activity: EditContentPrivateActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.findViewById<AppCompatEditText>(R.id.editContent).requestFocus()
    }
}
