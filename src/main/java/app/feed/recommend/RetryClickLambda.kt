/*
 * Click handler that reruns the view model's tab request, for retrying after a failed load.
 */
package app.feed.recommend

import android.view.View
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendFragment

class RetryClickLambda(val fragment: RecommendFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.requestTabList()
    }
}
