package app.search.result

import com.zensarel.hlg.ui.search.SearchResultFragment
import kotlin.jvm.functions.Function0

class RetryAction(private val fragment: SearchResultFragment):Function0<Unit> {
    override fun invoke() {
        // A retry counts as a click. The old type is kept as the previous type before it is
        // overwritten.
        fragment.viewModel.previousEnterType = fragment.viewModel.enterType
        fragment.viewModel.enterType = "click"
    }
}
