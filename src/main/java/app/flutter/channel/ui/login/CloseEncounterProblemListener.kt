package app.flutter.channel.ui.login

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.account.LoginFragment

/** "Encounter a problem" link beside the close button: opens the feedback page. */
class CloseEncounterProblemListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/feedback").navigation(fragment.requireActivity())
    }
}
