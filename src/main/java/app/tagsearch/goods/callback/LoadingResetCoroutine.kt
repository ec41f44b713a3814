/*
 * Clears the busy flag of the request that just ended: type 1 clears refreshing, and any other
 * type clears loadingMore.
 */
package app.tagsearch.goods.callback

/**
 * 请求结束后，按请求类型重置刷新或加载更多的状态
 */
suspend fun LoadingResetCoroutine(
    viewModel: app.tagsearch.goods.TagSearchGoodsViewModel,
    requestType: Int
) {
    if (requestType == 1) {
        viewModel.refreshing.value = false
    } else {
        viewModel.loadingMore.value = false
    }
}
