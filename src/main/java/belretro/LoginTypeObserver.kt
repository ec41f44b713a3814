/*
 * Sets the guide button text and the jump entry from the login type, which decides what
 * GuideButtonClickListener does on page one. Text 2131820777 makes a selected click submit and
 * leave, and text 2131820626 makes it submit and go on to page two.
 */
package belretro

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.guide.BelreTroActivity

class LoginTypeObserver(private val activity: BelreTroActivity) : Observer<String> {
    override fun onChanged(loginType: String?) {
        // KUAI_SHOU, QQ, WECHAT and SINA logins get the other button text and no jump entry
        if (loginType == "KUAI_SHOU" || loginType == "QQ" || loginType == "WECHAT" || loginType == "SINA") {
            activity.findViewById<AppCompatButton>(R.id.informationGuideButton).text =
                activity.findViewById<AppCompatButton>(R.id.informationGuideButton).context.getString(
                    2131820777
                )
            activity.findViewById<TextView>(R.id.informationGuideJump).visibility = View.GONE
        } else {
            // Any other value, null included, gets 2131820626 and a visible jump entry.
            activity.findViewById<AppCompatButton>(R.id.informationGuideButton).text =
                activity.findViewById<AppCompatButton>(R.id.informationGuideButton).context.getString(
                    2131820626
                )
            activity.findViewById<TextView>(R.id.informationGuideJump).visibility = View.VISIBLE
        }
    }
}
