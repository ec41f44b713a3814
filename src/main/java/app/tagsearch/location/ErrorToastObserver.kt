/*
 * Answers every change of a nullable string with a short network-error toast and never reads the
 * string itself.
 */
package app.tagsearch.location

import android.widget.Toast

import androidx.lifecycle.Observer

import com.zensarel.hlg.R

class ErrorToastObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<String?> {
    override fun onChanged(t: String?) {
        // No toast appears while the fragment has no activity.
        fragment.activity?.let { activity ->
            Toast.makeText(
                activity,
                R.string.network_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
