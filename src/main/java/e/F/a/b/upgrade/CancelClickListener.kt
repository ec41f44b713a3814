/*
 * Handles a tap on the upgrade dialog's cancel button by reporting a declined upgrade click, then
 * telling the upgrade callback to cancel.
 */
package e.F.a.b.upgrade

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.metrics.UpgradeReporter
import com.velbeno.upgrade.UpgradeViewProvider

class CancelClickListener(
    private val activity: FragmentActivity,
    private val callback: UpgradeViewProvider.Callback
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UpgradeReporter.reportUpgradeClick(false, activity)
        callback.cancelUpgrade()
    }
}
