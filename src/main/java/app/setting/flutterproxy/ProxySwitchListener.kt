/*
 * Keeps the edit screen's switch state in step with the checkbox: checking it stores the enabled
 * value and shows the IP and port panel, and unchecking stores the disabled value and hides the
 * panel.
 */
package app.setting.flutterproxy

import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.LinearLayoutCompat

import app.flutter.channel.ViewIds

import com.zensarel.hlg.ui.setting.flutterProxy.EditFlutterProxyActivity

class ProxySwitchListener(private val activity: EditFlutterProxyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // ProxySaveClickListener compares this state against enabledValue to decide whether to
            // read the IP and port fields.
            activity.proxySwitchState = activity.enabledValue
            (activity.findViewById<View>(ViewIds.flutterProxySwitch) as AppCompatCheckBox).isChecked = true
            (activity.findViewById<View>(ViewIds.proxyInfo) as LinearLayoutCompat).visibility = View.VISIBLE
        } else {
            activity.proxySwitchState = activity.disabledValue
            (activity.findViewById<View>(ViewIds.flutterProxySwitch) as AppCompatCheckBox).isChecked = false
            (activity.findViewById<View>(ViewIds.proxyInfo) as LinearLayoutCompat).visibility = View.GONE
        }
    }
}
