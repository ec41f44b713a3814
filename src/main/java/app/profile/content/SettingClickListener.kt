/*
 * Every tap opens the /app/setting route through ARouter, and one shared object serves all views.
 */
package app.profile.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object SettingClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/app/setting").navigation()

    }

}
