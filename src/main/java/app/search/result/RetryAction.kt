/*
 * Marks the next tab entry as a click, first saving the previous searchContent into searchKeyword.
 */
package app.search.result

import e.F.a.g.search.SearchResultFragment
import kotlin.jvm.functions.Function0

class RetryAction(private val fragment: SearchResultFragment):Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.searchKeyword = fragment.viewModel.searchContent
        fragment.viewModel.searchContent = "click"
    }
}
