/*
 * Opens a DebugDialog with the profile list's context, the current author's text form and its
 * userId text. The fragment must have a view, since requireView throws otherwise; with no author
 * the text is empty and the userId text becomes "null".
 */
package app.profile.content

import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.debug.DebugDialog
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class ProfileDebugDialogAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        DebugDialog(
            (fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.profileRecycleView)).context,
            fragment.viewModel.author.value?.toString() ?: "",
            "",
            fragment.viewModel.author.value?.userId.toString(),
            2
        )
            .show()
    }
}
