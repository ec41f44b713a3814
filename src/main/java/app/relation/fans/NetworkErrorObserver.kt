/*
 * Shows a short, fixed network-error toast whenever the error message changes; the message text
 * itself is never shown.
 */
package app.relation.fans

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import app.toast.ToastUtils

class NetworkErrorObserver(private val fragment: FansFollowsFragment) : Observer<String> {
    override fun onChanged(message: String?) {
        // Skipped while the fragment has no activity.
        fragment.activity?.let {
            val toast = Toast.makeText(it, fragment.getString(R.string.hlg_network_error), Toast.LENGTH_SHORT)
            ToastUtils.show(toast)
        }
    }
}
