/*
 * Opens the fixed feedback page, tagged with the hlg app type in its query, in H5Activity with an
 * empty second createIntent argument.
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.scheme.H5Activity
import com.zensarel.hlg.ui.setting.SettingActivity

/** 意见反馈点击监听器 */
internal class FeedbackClickListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = "https://feedback.example/feedback/index.html#/?appType=hlg"
        H5Activity.start(activity, H5Activity.createIntent(url, ""))
    }
}
