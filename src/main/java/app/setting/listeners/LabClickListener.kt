/*
 * Copies the lab screen's debug info to the clipboard on any click, then confirms with a short
 * toast shown through ToastUtils.
 */
package app.setting.listeners

import android.view.View
import android.widget.Toast
import app.base.AppEnvironment
import app.media.ClipboardHelper
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.LabActivity
import app.toast.ToastUtils

class LabClickListener(private val labActivity: LabActivity) : View.OnClickListener {
    /**
     * The clicked view is ignored, so any view using this listener triggers the same copy.
     */
    override fun onClick(v: View?) {
        ClipboardHelper.copyToClipboard(
            labActivity,
            AppEnvironment.getDebugInfo(labActivity)
        )
        val toast = Toast.makeText(labActivity, R.string.debug_info_copied, Toast.LENGTH_SHORT)
        ToastUtils.show(toast)
    }
}
