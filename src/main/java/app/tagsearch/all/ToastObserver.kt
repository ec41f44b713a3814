/*
 * Shows a short toast from a fixed string resource each time the observed LiveData emits, ignoring
 * the emitted text; it shows nothing when the fragment has no activity.
 */
package app.tagsearch.all

import android.widget.Toast
import androidx.lifecycle.Observer

internal class ToastObserver(private val fragment: TagSearchResultAllFragment) : Observer<String> {
    override fun onChanged(value: String?) {
        fragment.activity?.also { activity ->
            val toast = Toast.makeText(activity, 2131820923, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
