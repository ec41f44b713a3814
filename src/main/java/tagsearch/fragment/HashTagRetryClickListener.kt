package tagsearch.fragment

import android.view.View
import com.zensarel.hlg.ui.tagsearch.hashtag.TagSearchResultHashTagFragment

class HashTagRetryClickListener(private val fragment: TagSearchResultHashTagFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Nothing loads here; it only sets the shared refresh flag.
        fragment.commonViewModel.refresh.value = true
    }

}
