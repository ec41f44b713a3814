package app.search.user

import com.zensarel.hlg.ui.search.user.SearchResultUserController

/**
 * Invokes the controller's clickAll callback, if one is set
 */
internal class ClickAllAction(
    private val controller: SearchResultUserController
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the controller has no clickAll callback assigned.
        controller.clickAll?.invoke()
    }
}
