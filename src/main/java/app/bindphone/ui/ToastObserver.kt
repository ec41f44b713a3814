/*
 * Shows each emitted string as a short toast on the bind phone activity, with the parameter
 * declared non-null.
 */
package app.bindphone.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.bindPhone.BindPhoneActivity

class ToastObserver(private val activity: BindPhoneActivity) : Observer<String> {
    override fun onChanged(t: String) {
        val toast = Toast.makeText(activity, t, Toast.LENGTH_SHORT)
        toast.show()
    }
}
