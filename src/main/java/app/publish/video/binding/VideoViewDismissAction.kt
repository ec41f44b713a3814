/*
 * Dismiss callback that calls finishWithToast on the fragment, the same as the close action.
 */
package app.publish.video.binding

import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

class VideoViewDismissAction(private val fragment: PublishVideoViewFragment) : () -> Unit {
  override fun invoke() {
    fragment.finishWithToast()
  }
}
