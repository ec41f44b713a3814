/*
 * Registers a lambda that calls uploadTokenCoroutine with this token on the view model, then calls
 * fetchUrl with the index.
 */
package app.feedback

import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

suspend fun launchTaskCoroutine(token: String, index: Int, activity: FeedBackActivity) = run {
    activity.viewModel.setUrlFunction { uploadTokenCoroutine(token, activity) }
    activity.viewModel.fetchUrl(index)
}
