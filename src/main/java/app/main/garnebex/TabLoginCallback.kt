/*
 * Finishes a login-gated tab switch: on success it switches the main view model to the stored
 * route and sets resumeSignal; on failure nothing happens.
 */
package app.main.garnebex

// 登录结果回调，登录成功后切换到目标Tab
internal class TabLoginCallback(
    private val selector: MainTabSelector,
    private val tabRoute: String
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            val mainFragment = selector.mainFragment
            mainFragment.mainViewModel.switchTab(tabRoute)
            mainFragment.mainViewModel.resumeSignal.value = true
        }
    }
}
