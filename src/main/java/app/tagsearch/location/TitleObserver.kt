package app.tagsearch.location

import androidx.lifecycle.Observer

import com.zensarel.hlg.ui.tagsearch.location.TagSearchResultLocationFragment

class TitleObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        // Null hides the title; the title text is reset on every change.
        fragment.controller.showTitle = t ?: false
        // 搜索推荐标题
        fragment.controller.title = fragment.requireActivity().getString(2131821387)
    }
}
