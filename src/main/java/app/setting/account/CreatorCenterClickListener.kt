/*
 * Opens the creator center page in H5Activity, choosing the test or production address from
 * AppConfig.isTestEnv and passing a single space as the second createIntent argument.
 */
package app.setting.account

import android.view.View
import app.media.AppConfig
import com.zensarel.hlg.ui.scheme.H5Activity
import com.zensarel.hlg.ui.setting.SettingActivity

/** 创作者中心点击监听器 */
internal class CreatorCenterClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = if (AppConfig.isTestEnv()) {
            "https://creator.test.example/"
        } else {
            "https://creator.example/"
        }
        H5Activity.start(activity, H5Activity.createIntent(url, " "))
    }
}
