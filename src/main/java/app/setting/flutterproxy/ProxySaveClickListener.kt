/*
 * Saves the proxy settings from the edit screen, shows a success toast, then closes the screen.
 */
package app.setting.flutterproxy

import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText

import app.flutter.channel.ViewIds

import com.pelnovik.video.R
import com.zensarel.hlg.ui.setting.flutterProxy.EditFlutterProxyActivity

import app.toast.ToastUtils

class ProxySaveClickListener(private val activity: EditFlutterProxyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onProxyIpClick()
        // IP and port are read from the text fields only when the switch is on; otherwise the
        // activity's current proxyIp and proxyPort values are passed on unchanged.
        if (activity.proxySwitchState == activity.enabledValue) {
            activity.proxyIp = (activity.findViewById<View>(ViewIds.flutterProxyIp) as AppCompatEditText).text.toString()
            activity.proxyPort = (activity.findViewById<View>(ViewIds.flutterProxyPort) as AppCompatEditText).text.toString()
        }
        // The order must match FlutterProxyConfig.saveSettings, which is switch, IP, port; an
        // empty field leaves the previously stored value in place.
        val settings = ArrayList<String>()
        settings.add(0, activity.proxySwitchState.toString())
        settings.add(1, activity.proxyIp.toString())
        settings.add(2, activity.proxyPort.toString())
        FlutterProxyConfig.saveSettings(settings)
        val text = activity.getString(R.string.setting_success)
        val toast: Toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT)
        ToastUtils.show(toast)
        activity.onBackPressed()
    }
}
