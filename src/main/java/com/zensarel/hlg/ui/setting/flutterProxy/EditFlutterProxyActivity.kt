/*
 * Shows and edits a proxy setting made of three strings: an on/off state, an IP and a port.
 * onCreate inflates the layout and calls initListeners, which first copies the list from
 * FlutterProxyConfig into both the public fields and the views through fillFields. Only after that
 * does it attach the switch, cancel and finish listeners, each of which gets this activity. The
 * public fields hold the current values alongside the views.
 */
package com.zensarel.hlg.ui.setting.flutterProxy

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import app.flutter.channel.touch.TouchOutsideHelper
import app.setting.flutterproxy.FlutterProxyConfig
import app.setting.flutterproxy.ProxyCloseClickListener
import app.setting.flutterproxy.ProxySaveClickListener
import app.setting.flutterproxy.ProxySwitchListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R

@Route(path = "/app/setting/edit_flutter_proxy")
class EditFlutterProxyActivity : FragmentActivity() {
    /**
     * The switch state is stored as one of these two strings. fillFields compares the first entry
     * with enabledValue exactly, so any other text, including "true" in lowercase, counts as off.
     */
    val enabledValue = "TRUE"
    val disabledValue = "FALSE"
    var proxySwitchState = disabledValue
    var proxyPort = "8888"
    var proxyIp = "0.0.0.0"

    companion object {
        fun openEditPage() {
            // Navigates to the same route that the @Route annotation on this class declares.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/setting/edit_flutter_proxy").navigation()
        }
    }

    // Settings order: switch state, ip, port
    fun fillFields(settingsList: ArrayList<String>?) {
        settingsList?.forEachIndexed { index, s ->
            when (index) {
                0 -> {
                    proxySwitchState = s
                    // The checked state and the visibility of proxyInfo are set together, so the
                    // IP and port block shows only while the proxy is on.
                    if (s == enabledValue) {
                        this.findViewById<AppCompatCheckBox>(R.id.flutterProxySwitch).isChecked = true
                        this.findViewById<LinearLayoutCompat>(R.id.proxyInfo).visibility = View.VISIBLE
                    } else {
                        this.findViewById<AppCompatCheckBox>(R.id.flutterProxySwitch).isChecked = false
                        this.findViewById<LinearLayoutCompat>(R.id.proxyInfo).visibility = View.GONE
                    }
                }
                1 -> {
                    proxyIp = s
                    this.findViewById<AppCompatEditText>(R.id.flutterProxyIp).setText(s)
                }
                2 -> {
                    proxyPort = s
                    this.findViewById<AppCompatEditText>(R.id.flutterProxyPort).setText(s)
                }
            }
        }
    }

    fun onProxyIpClick() {
        // The proxyIp container is handed to TouchOutsideHelper only when the helper reports
        // itself enabled for this activity.
        if (TouchOutsideHelper.isEnabled(this)) {
            TouchOutsideHelper.handle(this, this.findViewById<LinearLayoutCompat>(R.id.proxyIp))
        }
    }

    fun initListeners() {
        // The views are filled before any listener is attached, so setting isChecked here does not
        // reach ProxySwitchListener.
        fillFields(FlutterProxyConfig.getSettingsList())
        this.findViewById<AppCompatCheckBox>(R.id.flutterProxySwitch)
            .setOnCheckedChangeListener(ProxySwitchListener(this))
        this.findViewById<AppCompatTextView>(R.id.editCancel).setOnClickListener(ProxyCloseClickListener(this))
        this.findViewById<AppCompatTextView>(R.id.editFinish).setOnClickListener(ProxySaveClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_flutter_proxy)
        initListeners()
    }
}
