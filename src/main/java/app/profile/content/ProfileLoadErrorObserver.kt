/*
 * Shows a short network-error toast for every emitted error and ignores the emitted text itself.
 */
package app.profile.content

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileLoadErrorObserver(private val fragment: ProfileFragment) : androidx.lifecycle.Observer<String> {
        override fun onChanged(s: String?) {
            // A detached fragment has no context, so the toast is skipped.
            val ctx = fragment.context ?: return
            android.widget.Toast.makeText(ctx, fragment.getString(R.string.hlg_network_error), android.widget.Toast.LENGTH_SHORT).show()
        }
    }
