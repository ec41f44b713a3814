/*
 * Click handler that starts the upgrade process from the About screen, passing true to
 * UpgradeViewProcessor on each click.
 */
package app.setting.account

import android.view.View
import com.zensarel.hlg.ui.setting.AboutActivity
import app.upgrade.UpgradeViewProcessor

class AboutCheckUpdateClickListener(private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        UpgradeViewProcessor(true).startUpgradeProcess(activity)
    }

}
