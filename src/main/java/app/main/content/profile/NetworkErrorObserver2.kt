/*
 * Handles each non-null error message by lowering the fragment's load counter, showing a
 * network-error toast when the fragment has a context, and resetting the view model's error event
 * to null.
 */
package app.main.content.profile

import android.widget.Toast
import androidx.lifecycle.Observer
import app.client.core.R
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import app.toast.ToastUtils

class NetworkErrorObserver2(private val fragment: ProfileFragment) : Observer<String> {

    override fun onChanged(t: String?) {
        t?.let {
            // Only positive counts are lowered, so loadCount never drops below zero here.
            if (fragment.loadCount > 0) fragment.loadCount--
            fragment.context?.let { ctx ->
                val toast = Toast.makeText(ctx, fragment.getString(R.string.hlg_network_error), Toast.LENGTH_SHORT)
                ToastUtils.show(toast)
            }
            fragment.viewModel.errorEvent.value = null
        }
    }
}
