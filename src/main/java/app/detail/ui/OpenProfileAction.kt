/*
 * Opens the profile for the given id unless commentCount is 0, where it only sets the count to 1;
 * a null count also opens.
 */
package app.detail.ui

import com.zensarel.hlg.ui.profile.ProfileActivity

class OpenProfileAction(private val viewModel: DetailCommonViewModel) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        val commentCount = viewModel.commentCount.value
        if (commentCount == null || commentCount != 0) {
            ProfileActivity.openProfile(p1)
        } else {
            viewModel.commentCount.value = 1
        }
    }
}
