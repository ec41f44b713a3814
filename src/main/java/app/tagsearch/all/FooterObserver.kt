/*
 * Forwards each observed boolean straight to the list controller's showFooter flag.
 */
package app.tagsearch.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

class FooterObserver(private val controller: TagSearchResultAllController) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        controller.showFooter = b
    }
}
