/*
 * Handles a tap on the upgrade dialog's install button: it reports an accepted click, asks the
 * callback to download and then install the APK, and shows the continue-upgrade text as a toast
 * and on the button.
 */
package e.F.a.b.upgrade

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.flutter.channel.ViewIds
import app.metrics.UpgradeReporter
import com.pelnovik.video.R
import com.zensarel.hlg.MainAppLike
import com.velbeno.upgrade.UpgradeViewProvider
import common.ui.toast.util.toastTip

class InstallClickListener(
    private val activity: FragmentActivity,
    private val callback: UpgradeViewProvider.Callback,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UpgradeReporter.reportUpgradeClick(true, activity)
        callback.downloadApk()
        callback.installApk(activity)
        Toast.makeText(
            activity,
            MainAppLike.Companion.create().getString(R.string.continue_upgrade),
            Toast.LENGTH_SHORT
        )
            .toastTip()
        // The button is found in the dialog content view given at construction, not in the clicked
        // view v, which may be null.
        val installButton: AppCompatTextView = view.findViewById(ViewIds.upgradeButton)
        installButton.text = MainAppLike.Companion.create().getString(R.string.continue_upgrade)
    }
}
