/*
 * Shows the network error toast on every emitted value; the string itself, even null, is never
 * read.
 */
package app.hashtag

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.hashtag.HashTagListActivity

class ErrorToastObserver(private val activity: HashTagListActivity) : Observer<String> {
    override fun onChanged(value: String?) {
        Toast.makeText(activity, R.string.hlg_network_error, Toast.LENGTH_SHORT).show()
    }
}
