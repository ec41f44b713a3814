/*
 * Sets the login live data to the inverse of UserManager's check, so true means not logged in.
 */
package follow.observers

import app.media.LoginState
import com.zensarel.hlg.base.UserManager

object LoginStateUpdater: Function0<Unit> {
  override fun invoke() {
    LoginState.loginLiveData().value = !UserManager.isLogin()
  }
}
