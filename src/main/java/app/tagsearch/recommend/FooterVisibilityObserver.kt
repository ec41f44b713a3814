/*
 * Forwards each Boolean change straight into the Epoxy controller's showFooter property, with no
 * other work.
 */
package app.tagsearch.recommend

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

class FooterVisibilityObserver(private val controller: TagSearchResultAllController) : Observer<Boolean> {
    override fun  onChanged(t: Boolean) {
        controller.showFooter = t
    }
}
