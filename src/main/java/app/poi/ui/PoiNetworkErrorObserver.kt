/*
 * Shows a short fixed network-error toast for each non-null error, without the error's own text,
 * and only while the fragment still has a context.
 */
package app.poi.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.poi.PoiFeedBaseFragment

class PoiNetworkErrorObserver( val fragment: PoiFeedBaseFragment, val controller: FeedListController) : Observer<String> {
    override fun onChanged(error: String?) {
        error?.let {
            fragment.context?.run {
                Toast.makeText(this, fragment.getString(R.string.hlg_network_error), Toast.LENGTH_SHORT).show()
            }

        }
    }
}
