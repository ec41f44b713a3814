/*
 * Registers a lambda that calls uploadTokenAltCoroutine with this token on the view model, then
 * calls fetchUrl with the index.
 */
package app.feedback

import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

suspend fun launchTaskAltCoroutine(token: String, index: Int, activity: FeedBackActivity) = run {
    activity.viewModel.setUrlFunction { uploadTokenAltCoroutine(token, activity) }
    activity.viewModel.fetchUrl(index)
}
