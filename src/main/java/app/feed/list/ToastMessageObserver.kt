/*
 * Shows each observed message as a short toast, but only while the fragment is resumed and has an
 * activity. Other messages are dropped.
 */
package app.feed.list

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class ToastMessageObserver(private val fragment: FeedListFragment) : Observer<String> {
    override fun onChanged(message: String) {
        if (fragment.isResumed) {
            fragment.activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
