package app.tagsearch.all

import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllFragment

class OpenBrandTabAction(
    private val fragment: TagSearchResultAllFragment
) : Function0<Unit> {
    override fun invoke() {
        // Selects the brand tab by writing its route.
        fragment.tagSearchViewModel.selectedPage.value = "/app/tagSearch/result/brand"
    }
}
