package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity

/**
 * Stateless singleton; close() is called on the activity class, so no instance is held.
 */
internal object ChooseSchoolClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ChooseSchoolActivity.close()
    }
}
