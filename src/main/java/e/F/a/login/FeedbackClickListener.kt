/*
 * Opens the feedback web page in H5Activity on click. Nothing happens while the fragment is
 * detached, because its context is then null.
 */
package e.F.a.login

import android.view.View
import com.zensarel.hlg.ui.account.OneClickLoginFragment
import com.zensarel.hlg.ui.scheme.H5Activity

class FeedbackClickListener(private val fragment: OneClickLoginFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.context?.let { ctx ->
            val url = "https://feedback.example/feedback/index.html#/?appType=hlg"
            H5Activity.start(ctx, H5Activity.createIntent(url, ""))
        }
    }
}
