/*
 * Shows a short toast with the fixed network-error string whenever a non-null message arrives; the
 * message text itself is never shown.
 */
package app.feed.list

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class NetworkErrorObserver(private val fragment: FeedListFragment, private val controller: FeedListController) : Observer<String> {
    override fun onChanged(t: String?) {
        t?.let {
            // Skipped when the fragment has no context, for example when it is detached.
            fragment.context?.let { context ->
                Toast.makeText(context, fragment.getString(com.zensarel.hlg.R.string.hlg_network_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
