package app.profile.edit

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Stateless singleton; the school page is opened by its route, so no instance is held.
 */
internal object ChooseSchoolClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/app/profile/chooseSchool").navigation()
    }
}
