/*
 * Opens the profile edit route through ARouter on any click, ignoring the clicked view.
 */
package app.main.content.profile

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object ProfileEditClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        (ARouter.getInstance().build("/app/profile/edit").navigation())
    }
}
