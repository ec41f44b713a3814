/*
 * A header tap first calls shareProfile and then, when an author is loaded, opens the author
 * dialog on the fragment's activity.
 */
package app.profile.content

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileHeaderClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.shareProfile()
        fragment.viewModel.author.value?.let {
            fragment.showAuthorDialog(fragment.requireActivity(), it)
        }
    }

}
