/*
 * On a failed tab-list request, sets the view model's loading flag to true.
 */
package app.feed.content

//更新Tab数据列表 异常处理
internal class UpdateTabListErrorCoroutine(
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke(e: Throwable): Unit {
        viewModel.loading.setValue(true)
    }
}
