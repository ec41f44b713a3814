/*
 * Closes the proxy edit screen without saving: it calls the activity's onProxyIpClick hook, then
 * navigates back.
 */
package app.setting.flutterproxy

import android.view.View

import com.zensarel.hlg.ui.setting.flutterProxy.EditFlutterProxyActivity

class ProxyCloseClickListener(private val activity: EditFlutterProxyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onProxyIpClick()
        activity.onBackPressed()
    }
}
