/*
 * Shows a fixed toast text whenever an error message is emitted. The emitted string itself is
 * never used.
 */
package app.tagsearch.goods

import android.widget.Toast
import androidx.lifecycle.Observer
import app.toast.ToastUtils

class NetworkErrorObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<String> {
    override fun onChanged(it: String) {
        // Nothing is shown while the fragment has no activity.
        fragment.activity?.let { itx ->
            val toast = Toast.makeText(
                itx, "网络异常", Toast.LENGTH_SHORT
            )
            ToastUtils.show(toast)
        }
    }
}
