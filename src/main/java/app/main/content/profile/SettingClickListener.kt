/*
 * A singleton click handler that opens the settings route through ARouter with no arguments.
 */
package app.main.content.profile

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object SettingClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/app/setting").navigation()
    }
}
