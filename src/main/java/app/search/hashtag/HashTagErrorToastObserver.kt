/*
 * Shows a short toast from a string resource whenever the observed value changes; the emitted
 * string itself is ignored.
 */
package app.search.hashtag

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment

class HashTagErrorToastObserver(val fragment: SearchResultHashTagFragment) : Observer<String> {

    override fun onChanged(str: String?) {
        val activity = fragment.activity
        // The activity is null once the fragment is detached, and the toast is then skipped.
        if (activity != null) {
            Toast.makeText(activity, fragment.getString(2131820923), 0).show()
        }
    }
}
