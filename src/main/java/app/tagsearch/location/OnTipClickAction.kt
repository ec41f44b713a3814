/*
 * A view click callback that only marks the shared location state as ready.
 */
package app.tagsearch.location

import android.view.View


class OnTipClickAction(
    private val fragment: TagSearchResultLocationFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.commonViewModel.locationReady.value = true
    }
}
