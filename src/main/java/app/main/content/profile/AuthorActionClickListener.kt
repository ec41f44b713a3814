/*
 * Shares the profile on every click, then opens the author dialog, but only when the view model
 * has already loaded an author.
 */
package app.main.content.profile

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class AuthorActionClickListener(private val fragment: ProfileFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.shareProfile()
        val author = fragment.viewModel.author.value
        if (author != null) {
            fragment.showAuthorDialog(fragment.requireActivity(), author)
        }
    }
}
