/*
 * Shows each string the observed LiveData emits as a short toast over the given BindPhoneActivity,
 * through ToastUtils.
 */
package app.setting.bindphone

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.bindPhone.BindPhoneActivity
import app.toast.ToastUtils

class BindPhoneToastObserver(val activity: BindPhoneActivity) : Observer<String> {
    override fun onChanged(message: String) {
        ToastUtils.show(Toast.makeText(activity, message, Toast.LENGTH_SHORT))
    }
}
