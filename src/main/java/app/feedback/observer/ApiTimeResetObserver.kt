/*
 * On any emitted value, true or false, it resets the stored GetOpenApiTime to zero, then asks the
 * feedback screen to recheck its token.
 */
package app.feedback.observer

import androidx.lifecycle.Observer
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class ApiTimeResetObserver(private val activity: FeedBackActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        GlobalMmkvHolder.mmkv.putLong("GetOpenApiTime", "0".toLong())

        activity.checkApiTokenWithGetList()
    }
}
