/*
 * Shared click listener that opens the settings route through ARouter; the clicked view is
 * ignored.
 */
package app.profile.content

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

class NeedLoginSettingClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/app/setting").navigation()
    }

    companion object {
        val instance = NeedLoginSettingClickListener()
    }
}
