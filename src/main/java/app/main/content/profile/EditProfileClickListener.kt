/*
 * A singleton click handler that routes to the profile edit page through ARouter, with no per-view
 * state.
 */
package app.main.content.profile

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object EditProfileClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/app/profile/edit").navigation()
    }
}
