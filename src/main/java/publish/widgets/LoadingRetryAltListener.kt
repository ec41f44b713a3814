package publish.widgets

import android.view.View
import com.zensarel.hlg.ui.components.publish.PublishLoadingView

class LoadingRetryAltListener(private val view: PublishLoadingView) : View.OnClickListener {
    /**
     * A click only hides the publish container; nothing else happens here.
     */
    override fun onClick(v: View?) {
        view.hidePublishContainer()
    }
}
