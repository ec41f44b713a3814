/*
 * Opens the user agreement page in H5Activity on click, with the address from H5Urls and an empty
 * second argument to createIntent.
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.scheme.H5Activity
import com.zensarel.hlg.ui.setting.AboutActivity
import app.base.H5Urls

class AboutOpenH5ClickListener(private val activity: AboutActivity) : View.OnClickListener{
    override fun onClick(v: View) {
        H5Activity.start(activity, H5Activity.createIntent(H5Urls.userAgreementUrl(), ""))
    }

}
