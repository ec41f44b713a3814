/*
 * Shows a short toast for each new error message, using a resource id rather than the message
 * text.
 */
package app.detail.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.ChargeListActivity

class ChargeListToastObserver(private val activity: ChargeListActivity) : Observer<String> {

    override fun onChanged(message: String?) {
        Toast.makeText(activity, 2131820923, Toast.LENGTH_SHORT).show()
    }

}
