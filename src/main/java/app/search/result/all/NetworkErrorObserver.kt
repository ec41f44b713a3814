/*
 * Shows a short network-error toast through ToastUtils for each non-null error string; the emitted
 * text itself is not displayed.
 */
package app.search.result.all

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.toast.ToastUtils

class NetworkErrorObserver(private val fragment: SearchResultAllFragment, private val controller: FeedListController) : Observer<String> {
    override fun onChanged(error: String?) {
        if (error != null) {
            // No toast appears once the fragment has no context; the controller field is not used.
            fragment.context?.let {
                // R.string.hlg_network_error
                val errMsg = fragment.getString(2131820964)
                ToastUtils.show(
                    Toast.makeText(
                        it,
                        errMsg,
                        Toast.LENGTH_SHORT
                    )
                )
            }
        }
    }
}
