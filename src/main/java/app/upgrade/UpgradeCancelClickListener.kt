/*
 * Click handler for the upgrade dialog's cancel button. It reports the refusal to UpgradeReporter,
 * then asks the upgrade module's callback to cancel the upgrade.
 */
package app.upgrade

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.metrics.UpgradeReporter
import com.velbeno.upgrade.UpgradeViewProvider

class UpgradeCancelClickListener(
         private val activity: FragmentActivity,
          private val callback: UpgradeViewProvider.Callback
) : View.OnClickListener {

    override fun onClick(v: View?) {
        UpgradeReporter.reportUpgradeClick(false, activity)
        callback.cancelUpgrade()
    }
}
