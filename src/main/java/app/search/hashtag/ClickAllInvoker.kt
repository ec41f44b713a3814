/*
 * Forwards a call to the controller's click-all callback, doing nothing while that callback is
 * unset.
 */
package app.search.hashtag

import com.zensarel.hlg.ui.search.hashtag.SearchResultHashTagController

class ClickAllInvoker(val controller: SearchResultHashTagController) : () -> Unit {

    override fun invoke() {
        val clickAll = controller.getClickAll()
        if (clickAll != null) {
            clickAll.invoke()
        }
    }
}
