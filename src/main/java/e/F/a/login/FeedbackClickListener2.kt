/*
 * On click, opens the feedback web page in H5Activity using the fragment's context. If the
 * fragment currently has no context, the click is ignored.
 */
package e.F.a.login

import android.view.View
import com.zensarel.hlg.ui.account.LoginFragment
import com.zensarel.hlg.ui.scheme.H5Activity

/**
 * 反馈按钮监听器2，打开反馈页面。
 */
class FeedbackClickListener2(
    private val fragment: LoginFragment
) : View.OnClickListener {

    override fun onClick(v: View) { fragment.context?.let { H5Activity.start(it, H5Activity.createIntent("https://feedback.example/feedback/index.html#/?appType=hlg", "")) } }
}
