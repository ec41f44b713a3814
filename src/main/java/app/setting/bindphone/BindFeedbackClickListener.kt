/*
 * Opens the feedback web page in H5Activity when a view on the phone binding screen is clicked,
 * with an empty second argument to createIntent.
 */
package app.setting.bindphone

import android.view.View
import com.zensarel.hlg.ui.scheme.H5Activity
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class BindFeedbackClickListener(val fragment: PhoneBindFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Nothing is started while the fragment is detached, because its context is then null.
        fragment.context?.apply {
            val feedbackPath = "https://feedback.example/feedback/index.html#/?appType=hlg"
            H5Activity.start(
                this,
                H5Activity.createIntent(feedbackPath, "")
            )
        }
    }
}
