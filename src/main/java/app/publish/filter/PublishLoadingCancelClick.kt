/*
 * Click handler that hides the loading view's publish container and does nothing else.
 */
package app.publish.filter

import android.view.View
import com.zensarel.hlg.ui.components.publish.PublishLoadingView

class PublishLoadingCancelClick(
    private val view: PublishLoadingView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.hidePublishContainer()
    }
}
