/*
 * Shows a short, fixed load-more error toast whenever the message changes; the message text itself
 * is never displayed.
 */
package app.tagsearch.recommend

import android.widget.Toast
import androidx.lifecycle.Observer
import app.R
import app.toast.ToastUtils

class ErrorToastObserver(private val fragment: TagSearchRecommendFragment) : Observer<String?> {
    override fun  onChanged(t: String?) {
        ToastUtils.show(Toast.makeText(fragment.requireActivity(), R.string.core_load_more_error, Toast.LENGTH_SHORT))
    }
}
