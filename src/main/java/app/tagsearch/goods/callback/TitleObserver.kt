package app.tagsearch.goods.callback

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.tagsearch.goods.TagSearchResultGoodsFragment

class TitleObserver(private val fragment: TagSearchResultGoodsFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        // Null means hidden; the title text is set again on every emission.
        fragment.controller.showTitle = it ?: false
        fragment.controller.title = fragment.requireActivity().getString(2131821387)
    }
}
