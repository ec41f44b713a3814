/*
 * Copies each emitted Boolean into the controller's showFooter flag, so the footer setting follows
 * the observed LiveData.
 */
package app.tagsearch.all

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

internal class ShowFooterObserver(
    private val controller: TagSearchResultAllController
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        controller.showFooter = value
    }
}
