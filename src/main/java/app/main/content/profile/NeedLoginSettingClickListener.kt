/*
 * A shared click listener that opens the settings route through ARouter, with no extras.
 */
package app.main.content.profile

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object NeedLoginSettingClickListener : View.OnClickListener{
    override fun onClick(v: View) {
        ARouter.getInstance()
            .build("/app/setting")
            .navigation()
    }
}
