/*
 * Close callback that delegates to the fragment's finishWithToast.
 */
package app.publish.video.binding

import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

class VideoViewCloseAction(private val fragment: PublishVideoViewFragment) : () -> Unit {
  override fun invoke() {
    fragment.finishWithToast()
  }
}
