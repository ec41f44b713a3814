/*
 * Opens the ID editing screen on click through one shared object instance.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditHlgIdActivity

object HlgIdEditClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EditHlgIdActivity.openEditHlgId()
    }
}
