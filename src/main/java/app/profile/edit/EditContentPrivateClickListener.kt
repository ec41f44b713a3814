package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * Stateless singleton; the opener is called on the activity class, so no instance is held.
 */
internal object EditContentPrivateClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        EditContentPrivateActivity.openEditContentPrivate()
    }
}
