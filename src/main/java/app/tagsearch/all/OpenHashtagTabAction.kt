package app.tagsearch.all

import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllFragment

class OpenHashtagTabAction(
    private val fragment: TagSearchResultAllFragment
) : Function0<Unit> {
    override fun invoke() {
        // Selects the hashtag tab by writing its route.
        fragment.tagSearchViewModel.selectedPage.value = "/app/tagSearch/result/hashtag"
    }
}
