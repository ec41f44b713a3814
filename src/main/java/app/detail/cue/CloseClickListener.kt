/*
 * Closes the activity on click without setting a result itself.
 */
package app.detail.cue

import android.view.View
import com.zensarel.hlg.ui.detail.cue.AtActivity

class CloseClickListener(
    private val activity: AtActivity,
): View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
