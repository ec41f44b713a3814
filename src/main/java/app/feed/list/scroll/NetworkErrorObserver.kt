/*
 * Shows a short toast with the fixed network-error string whenever a non-null message arrives. The
 * message text itself is not displayed, and nothing happens once the fragment has no context.
 */
package app.feed.list.scroll

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.toast.ToastUtils

internal class NetworkErrorObserver constructor(
    private val fragment: SearchResultWorkFragment,
    private val controller: FeedListController
) : Observer<String> {

    override fun onChanged(message: String?) {
        message?.run {
            fragment.context?.also {
                ToastUtils.show(Toast.makeText(it, fragment.getString(R.string.hlg_network_error), Toast.LENGTH_SHORT))
            }
        }
    }
}
