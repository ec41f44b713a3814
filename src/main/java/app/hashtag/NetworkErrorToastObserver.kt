/*
 * Shows the network error toast for each non-null message without displaying the message text.
 * Nothing happens when the fragment has no context, such as after detaching.
 */
package app.hashtag

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import app.hashtag.chat.HashTagBaseFragment
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class NetworkErrorToastObserver(
    private val fragment: HashTagBaseFragment,
    private val controller: FeedListController
) : Observer<String> {
    override fun onChanged(value: String?) {
        value?.let { fragment.context?.let { context ->
            Toast.makeText(
                context,
                fragment.getString(R.string.hlg_network_error),
                Toast.LENGTH_SHORT
            ).show()
        } }
    }
}
