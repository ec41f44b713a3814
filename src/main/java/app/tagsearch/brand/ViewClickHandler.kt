package app.tagsearch.brand

import android.view.View
import com.zensarel.hlg.ui.tagsearch.brand.TagSearchResultBrandFragment

class ViewClickHandler(private val fragment: TagSearchResultBrandFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Every click sets true, and the clicked view is ignored.
        fragment.sharedViewModel.clickEvent.value = true
    }
}
