/*
 * Click handler for the upgrade dialog's confirm button. It reports the acceptance and asks the
 * callback to download and then install the APK. It then shows the upgrade_begin string as a toast
 * and as the new button text; the button is found by id in the dialog view that UpgradeViewHolder
 * passes in.
 */
package app.upgrade

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.flutter.channel.ViewIds
import app.metrics.UpgradeReporter
import com.pelnovik.video.R
import com.zensarel.hlg.MainAppLike
import com.velbeno.upgrade.UpgradeViewProvider

class UpgradeConfirmClickListener(
    private val activity: FragmentActivity,
    private val callback: UpgradeViewProvider.Callback,
    private val view: View,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UpgradeReporter.reportUpgradeClick(true, activity)
        callback.downloadApk()
        callback.installApk(activity)
        Toast.makeText(
            activity,
            MainAppLike.instance().getString(R.string.upgrade_begin),
            Toast.LENGTH_SHORT
        )
            .show()
        view.findViewById<AppCompatTextView>(ViewIds.upgradeButton).text = MainAppLike.instance().getString(
            R.string.upgrade_begin
        )
    }
}
