/*
 * Opens the nickname editing screen on click through one shared object instance.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditNickNameActivity

object NickNameEditClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EditNickNameActivity.open()
    }
}
