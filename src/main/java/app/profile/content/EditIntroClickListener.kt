package app.profile.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The empty introduction on one's own profile: opens the profile editor.
 */
object EditIntroClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/app/profile/edit").navigation()
    }
}
