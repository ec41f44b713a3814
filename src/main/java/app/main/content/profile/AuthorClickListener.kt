package app.main.content.profile

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class AuthorClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // onAuthorClick runs even when no author is loaded; opening the author needs a non-null
        // value.
        fragment.onAuthorClick()
        val author = fragment.getViewModel().getAuthor().value
        if (author != null) {
            fragment.openAuthor(fragment.requireActivity(), author)
        }
    }
}
