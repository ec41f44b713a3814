/*
 * Opens the content-private editing screen on click; as an object, one shared instance serves
 * every view it is set on.
 */
package app.profile.edit

import android.view.View
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

object ContentPrivateClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EditContentPrivateActivity.openEditContentPrivate()
    }
}
