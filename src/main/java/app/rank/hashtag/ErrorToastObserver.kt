/*
 * Shows a short network-error toast on the ranking activity each time the observed error message
 * changes to a non-null value.
 */
package app.rank.hashtag

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

class ErrorToastObserver(private val activity: HashTagRankingActivity) : Observer<String?> {
    override fun onChanged(message: String?) {
        // Null is ignored, and any non-null text, even empty, gives the same fixed toast rather
        // than the message itself.
        if (message != null) {
            Toast.makeText(activity, activity.getString(R.string.hlg_network_error), Toast.LENGTH_SHORT).show()
        }
    }
}
