/*
 * On each non-null error message, this lowers the fragment's pageIndex by one without going below
 * zero. It then shows the fixed network-error string rather than the message itself, and only
 * while a context is attached. Last, it resets errorEvent to null, which the next call ignores.
 */
package app.profile.content

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class NetworkErrorObserver(private val fragment: ProfileFragment) : Observer<String> {
    override fun onChanged(message: String?) {
        message?.let {
            if (fragment.pageIndex > 0) {
                fragment.pageIndex--
            }
            fragment.context?.let { ctx ->
                Toast.makeText(
                    ctx,
                    fragment.getString(R.string.hlg_network_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
            fragment.viewModel.errorEvent.value = null
        }
    }
}
