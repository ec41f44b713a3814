/*
 * Empties the phone input in the login fragment's view when clicked.
 */
package login.ui

import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.account.LoginFragment
import com.zensarel.hlg.ui.components.account.SeparatorPhoneEditText

class ClearPhoneListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // requireView throws once the fragment's view is gone, so clicks must only arrive while
        // the layout exists.
        fragment.requireView().findViewById<SeparatorPhoneEditText>(ViewIds.editPhone)
            .text = null
    }

}
