/*
 * Any login change, including a null login, forces the home navigation visible again.
 */
package app.main.feed

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.LoginInfo

class LoginObserver(private val fragment: FeedFragment) : Observer<LoginInfo?> {
    override fun onChanged(value: LoginInfo?) {
        fragment.homeViewModel.navigationVisible.value = true
    }
}
