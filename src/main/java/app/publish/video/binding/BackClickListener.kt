/*
 * Forwards a click on its view to the activity's back handling, as if back were pressed.
 */
package app.publish.video.binding

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity

internal class BackClickListener(
    private val activity: PublishVideoActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
