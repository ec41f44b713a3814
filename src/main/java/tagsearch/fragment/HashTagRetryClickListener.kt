/*
 * A click sets the shared commonViewModel.refreshEvent to true; the clicked view itself is
 * ignored.
 */
package tagsearch.fragment

import android.view.View
import app.tagsearch.hashtag.TagSearchHashTagFragment

class HashTagRetryClickListener(private val fragment: TagSearchHashTagFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.commonViewModel.refreshEvent.value = true
    }

}
