/*
 * Shows each message from the observed LiveData as a short toast through ToastUtils, using the
 * activity as context.
 */
package app.setting.configlist

import android.widget.Toast
import androidx.lifecycle.Observer
import app.toast.ToastUtils

internal class ToastObserver constructor(private val owner: ConfigViewClickListener) : Observer<String> {

    override fun onChanged(value: String) {
        ToastUtils.show(Toast.makeText(owner.activity, value, Toast.LENGTH_SHORT))
    }

}
