/*
 * Zero-argument callback that closes the publish-video fragment through its finishWithToast
 * method.
 */
package app.publish.video.binding

import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

internal class DismissFragmentAction(private val fragment: PublishVideoViewFragment) : () -> Unit {
    override fun invoke() {
        fragment.finishWithToast()
    }
}
