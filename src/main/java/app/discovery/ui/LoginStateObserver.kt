/*
 * Re-runs the fragment's discovery data observation on every login change, including a null login
 * info.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.ui.discovery.DiscoveryFragment

class LoginStateObserver(
    private val fragment: DiscoveryFragment
) : Observer<com.kwai.middleware.login.model.LoginInfo> {
    override fun onChanged(t: LoginInfo?) {
        fragment.observeDiscoveryData()
    }
}
