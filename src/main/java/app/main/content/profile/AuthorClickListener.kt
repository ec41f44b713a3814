package app.main.content.profile

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class AuthorClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // shareProfile runs even when no author is loaded; opening the author needs a non-null
        // value.
        fragment.shareProfile()
        val author = fragment.viewModel.author.value
        if (author != null) {
            fragment.showAuthorDialog(fragment.requireActivity(), author)
        }
    }
}
