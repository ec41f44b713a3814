/*
 * Opens the creator center web page in H5Activity on click. The host is chosen by the current app
 * environment.
 */
package app.setting.listeners

import android.view.View
import app.base.FeatureConfig
import com.zensarel.hlg.ui.scheme.H5Activity
import com.zensarel.hlg.ui.setting.SettingActivity

/**
 * 打开创作者中心的 H5 页面。
 */
class CreatorCenterClickListener(
    private val activity: SettingActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only the test environment gets the test host; every other environment gets the
        // production URL.
        val url = if (FeatureConfig.AppEnvironment.isTestEnvironment()) {
            "https://creator-test.example/"
        } else {
            "https://creator.example/"
        }
        H5Activity.Companion.start(activity, H5Activity.Companion.createIntent(url, " "))
    }
}
