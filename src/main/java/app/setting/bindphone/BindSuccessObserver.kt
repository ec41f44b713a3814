/*
 * Closes the binding screen with RESULT_OK on every emission of the observed Boolean, whether it
 * is true, false or null.
 */
package app.setting.bindphone

import android.app.Activity
import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class BindSuccessObserver<T>(val fragment: PhoneBindFragment) :
Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
    }
}
