/*
 * Opens the relation page on its fans tab for the profile author; when the author is missing,
 * user_id is passed as null.
 */
package app.main.content.profile

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import app.profile.content.ProfileHeaderModel

internal class FansClickListener(val host: ProfileHeaderModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/app/relation")
            .withString("sub_page", "fans")
            .withString("user_id", host.author?.userId)
            .navigation()
    }
}
