package app.main.content.profile

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class AuthorActionClickListener(private val fragment: ProfileFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // The click is reported first; navigation happens only when an author value is present.
        fragment.onAuthorClick()
        val author = fragment.getViewModel().getAuthor().value
        if (author != null) {
            fragment.openAuthor(fragment.requireActivity(), author)
        }
    }
}
