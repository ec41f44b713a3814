package app.profile.edit

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.profile.EditProfileActivity

/**
 * The result of a save: saved, or the network error.
 */
class ProfileStateObserver(private val activity: EditProfileActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        val message = if (t == true) R.string.edit_data_success else R.string.network_error
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
