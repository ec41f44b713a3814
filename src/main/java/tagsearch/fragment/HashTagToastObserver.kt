/*
 * Shows a short no-network toast whenever the observed string changes, ignoring its content, and
 * skips the toast if the fragment has no activity.
 */
package tagsearch.fragment

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import app.tagsearch.hashtag.TagSearchHashTagFragment

class HashTagToastObserver(private val fragment: TagSearchHashTagFragment) : Observer<String> {
    override fun onChanged(it: String?) {
        val activity = fragment.activity
        if (activity != null) {
            // 0 is Toast.LENGTH_SHORT.
            val toast = Toast.makeText(activity, R.string.no_network_tips, 0)
            toast.show()
        }
    }

}
