/*
 * Asks for the location result tab by writing its route into the shared keyword value.
 */
package app.tagsearch.all


class OpenLocationTabAction(
    private val fragment: TagSearchResultAllFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.commonViewModel.keyword.value = "/app/tagSearch/result/location"
    }
}
