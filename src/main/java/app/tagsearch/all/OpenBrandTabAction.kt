/*
 * Asks for the brand result tab by writing its route into the shared keyword value.
 */
package app.tagsearch.all


class OpenBrandTabAction(
    private val fragment: TagSearchResultAllFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.commonViewModel.keyword.value = "/app/tagSearch/result/brand"
    }
}
