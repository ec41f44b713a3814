/*
 * Shows a short network-error toast each time the observed error value changes.
 */
package app.search.user

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import app.search.user.SearchResultUserFragment

/**
 * Observer for error toast messages
 */
internal class ErrorToastObserver<T : Any>(
    private val fragment: SearchResultUserFragment
) : Observer<String> {
    override fun onChanged(error: String?) {
        fragment.activity?.let {
            // The incoming message is not used: the toast always shows the fixed network-error
            // string, and nothing appears while the fragment has no activity.
            val errorMsg = fragment.getString(R.string.hlg_network_error)
            Toast.makeText(it, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }
}
