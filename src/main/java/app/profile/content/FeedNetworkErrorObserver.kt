/*
 * Shows a short, generic network-error toast for each non-null string emitted, without showing the
 * string itself. Nothing is shown while the fragment has no context, for example once it is
 * detached.
 */
package app.profile.content

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedNetworkErrorObserver(val fragment: ProfileFeedBaseFragment, private val controller: FeedListController) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) {
            fragment.context?.let {
                Toast.makeText(it, fragment.getString(R.string.hlg_network_error), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
