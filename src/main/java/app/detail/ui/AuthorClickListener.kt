/*
 * Handles a tap on an author. If that author's user id equals the id the fragment's view model
 * reports, it goes back; otherwise it opens that author's profile.
 */
package app.detail.ui

import android.view.View
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.detail.DetailHeaderFragment
import com.zensarel.hlg.ui.profile.ProfileActivity

class AuthorClickListener(private val fragment: DetailHeaderFragment, private val author: Author) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.fragment.viewModel.getAuthorId() == this.author.userId) {
            this.fragment.requireActivity().onBackPressed()
        } else {
            ProfileActivity.openProfile(this.author.userId)
        }
    }
}
