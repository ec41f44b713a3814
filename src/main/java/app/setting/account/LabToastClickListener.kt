/*
 * Lab click handler that copies AppEnvironment's debug info to the clipboard, then shows a short
 * toast from a string resource.
 */
package app.setting.account

import android.view.View
import android.widget.Toast
import com.zensarel.hlg.ui.setting.LabActivity
import app.base.FeatureConfig.AppEnvironment
import app.media.ClipboardHelper

class LabToastClickListener(private val activity: LabActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ClipboardHelper.copyToClipboard(activity, AppEnvironment.getDebugInfo(activity))
        Toast.makeText(activity, 2131821063, Toast.LENGTH_SHORT).show()
    }

}
