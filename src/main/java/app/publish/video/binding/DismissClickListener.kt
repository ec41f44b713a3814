/*
 * Click listener that dismisses the publish-video fragment whenever the attached view is tapped.
 */
package app.publish.video.binding

import android.view.View
import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

internal class DismissClickListener(private val fragment: PublishVideoViewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
