package app.tagsearch.recommend

import android.view.View
import com.zensarel.hlg.ui.tagsearch.recommend.TagSearchRecommendFragment

class RetryClickListener(
    private val fragment: TagSearchRecommendFragment
) : (View) -> Unit {

    /**
     * The clicked view is unused; a click reruns the search with argument 1.
     */
    override fun invoke(view: View) {
        fragment.viewModel.search(1)
    }
}
