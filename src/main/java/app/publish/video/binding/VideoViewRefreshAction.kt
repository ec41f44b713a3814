/*
 * Refresh callback that calls exitActivity on the fragment and reloads nothing.
 */
package app.publish.video.binding

import com.zensarel.hlg.ui.publish.video.PublishVideoViewFragment

class VideoViewRefreshAction(private val fragment: PublishVideoViewFragment) : () -> Unit {
  override fun invoke() {
    fragment.exitActivity()
  }
}
