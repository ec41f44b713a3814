/*
 * Counts distinct feeds viewed by a logged-out user and shows a login dialog once that count
 * reaches a configured threshold. updateConfig sets whether the guide is on and the threshold;
 * onFeedViewed records ids and fires the dialog; the dialog path first runs the login check,
 * waits, then shows the prompt whose button opens the login screen.
 */
package app.media

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import app.account.BaseApi
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.dialog.HlgHorizontalButtonDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LoginGuideTrigger {
    private var loginGuideEnabled = false
    /**
     * Int.MAX_VALUE keeps the threshold out of reach until a config sets it.
     */
    private var loginGuideThreshold = Int.MAX_VALUE
    /**
     * Never cleared here, so each id counts once for the life of the process.
     */
    private var shownFeedIds = mutableSetOf<String>()

    /**
     * A null value turns the guide off or resets the threshold to unreachable.
     */
    fun updateConfig(enable: Boolean?, threshold: Int?) {
        loginGuideEnabled = enable ?: false
        loginGuideThreshold = threshold ?: Int.MAX_VALUE
    }
    
    fun onFeedViewed(feedId: String, context: Context) {
        // Ids are only recorded while the guide is on and the user is logged out.
        if (!loginGuideEnabled || UserManager.isLogin() || feedId in shownFeedIds) return
        shownFeedIds.add(feedId)
        // The dialog is shown once, when the number of distinct viewed feeds reaches the threshold
        if (shownFeedIds.size == loginGuideThreshold) {
            showLoginGuideDialog(context)
        }
    }

    fun showLoginGuideDialog(context: Context) {
        // Each call starts a new coroutine on the main dispatcher.
        MainScope().launch {
            BaseApi.requestApi(block = {
                LoginGuideCheck.check()
            }, context = context)
            // Waits 500 ms after the check before showing the dialog.
            delay(500)
            // An Activity that is finishing or destroyed gets no dialog; any other context goes
            // on.
            if ((context as? Activity)?.run { isFinishing || isDestroyed } == true) return@launch
            HlgHorizontalButtonDialog(
                context = context,
                iconResId = R.drawable.login_guide_app_logo,
                title = context.getString(R.string.register_login),
                titleColor = ContextCompat.getColor(context, R.color.login_guide_color_1),
                subTitle = context.getString(R.string.login_hint),
                subTitleColor = ContextCompat.getColor(context, R.color.login_guide_color_2),
                confirmButtonText = context.getString(R.string.login_now),
                confirmTextColor = ContextCompat.getColor(context, R.color.login_guide_color_3),
                confirmBackgroundColor = ContextCompat.getColor(context, R.color.login_guide_color_2),
                containerColor = ContextCompat.getColor(context, R.color.white),
                confirmListener = { LoginNavigator.navigateToLogin() },
                titleTextStyle = 1,
            )
                .show()

        }
    }
}
