/*
 * When tapped, opens the feedback web page in H5Activity with an empty second argument to
 * createIntent.
 */
package app.bindphone.ui

import android.view.View
import com.zensarel.hlg.ui.scheme.H5Activity
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class FeedbackClickListener(private val fragment: PhoneVerifyFragment)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // A detached fragment has a null context, so the tap then does nothing.
        fragment.context?.let {
            H5Activity.run {
                start(it, createIntent("https://feedback.m.vendor.example/feedback/index.html#/?appType=hlg", ""))
            }
        }
    }
}
