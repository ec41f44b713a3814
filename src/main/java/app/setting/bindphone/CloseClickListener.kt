package app.setting.bindphone

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Closes the bind-phone flow from either of its fragments.
 */
class CloseClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().finish()
    }
}
