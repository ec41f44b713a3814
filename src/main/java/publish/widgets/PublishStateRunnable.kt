/*
 * Runnable that hides the loading view's publish container each time it runs.
 */
package publish.widgets

import com.zensarel.hlg.ui.components.publish.PublishLoadingView

class PublishStateRunnable(private val loadingView: PublishLoadingView) : Runnable {
    override fun run() {
        loadingView.hidePublishContainer()
    }
}
