package app.profile.content

import android.view.View
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ActionClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The "more" button opens the author dialog; nothing happens while the fragment is not
        // attached or no author is loaded.
        val activity = fragment.activity ?: return
        fragment.viewModel.author.value?.let { fragment.showAuthorDialog(activity, it) }
    }

}
