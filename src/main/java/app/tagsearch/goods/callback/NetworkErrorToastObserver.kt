/*
 * Shows a short fixed network-error toast whenever a value arrives and ignores the value itself;
 * nothing shows if the fragment is detached.
 */
package app.tagsearch.goods.callback

import android.widget.Toast
import androidx.lifecycle.Observer
import app.tagsearch.goods.TagSearchResultGoodsFragment

class NetworkErrorToastObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<String> {
    override fun onChanged(it: String?) {
        fragment.activity?.let {
            Toast.makeText(it, "网络异常", Toast.LENGTH_SHORT).show()
        }
    }
}
