/*
 * Sets the view model's loading flag to true when the tab-list request completes, whatever the
 * response.
 */
package app.feed.content

import retrofit2.Response as E

//更新Tab数据列表 返回处理
internal class UpdateTabListCompleteCoroutine(
    private val viewModel: FeedViewModel
    ) {
    suspend operator fun invoke(response: E<*>): Unit {
        viewModel.loading.setValue(true)
    }
}
