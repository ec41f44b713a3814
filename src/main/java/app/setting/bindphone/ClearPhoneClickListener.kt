/*
 * Empties the phone number field of the binding fragment when clicked.
 */
package app.setting.bindphone

import android.view.View
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SeparatorPhoneEditText
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class ClearPhoneClickListener(val fragment: PhoneBindFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Passing null to setText clears the field and, like any setText, runs the text watchers
        // attached to it.
        fragment.view?.findViewById<SeparatorPhoneEditText>(R.id.editPhone)!!.setText(null)
    }
}
