/*
 * Shows a short network-error toast for each emitted message and ignores the message text.
 */
package app.tagsearch.brand

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class ToastMessageObserver(private val fragment: TagSearchResultBrandFragment) : Observer<String?> {
    override fun onChanged(s: String?) {
        // Shows no toast once the fragment is detached from its activity.
        fragment.activity?.let { Toast.makeText(it, R.string.network_error, Toast.LENGTH_SHORT).show() }
    }
}
