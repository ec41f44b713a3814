/*
 * Pushes each login change to the bridge's account channel; a null login sends every user field as
 * null.
 */
package app.flutter.bridge

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.LoginInfo

class LoginObserver(val bridge: FlutterAuthBridge) : Observer<LoginInfo?> {
    override fun onChanged(t: LoginInfo?) {
        bridge.engine?.setUser(t?.userID, t?.serviceToken, t?.security, t?.passToken, null)
    }
}
