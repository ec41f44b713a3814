/*
 * Applies a tab-list response to the view model: a body updates feedTabs and clears loading, and a
 * missing body sets loading to true.
 */
package app.feed.content

import com.zensarel.hlg.model.main.feed.FeedTabResp
import retrofit2.Response as E

//更新Tab数据列表 返回处理
internal class UpdateTabListResultCoroutine(
    private val viewModel: FeedViewModel,
    private val selectedPage: String?
) {
    suspend operator fun invoke(response: E<FeedTabResp>): Unit {
        if (response.body() != null) {
            var tabs = response.body()!!
            if (selectedPage != null) {
                // A non-null selectedPage replaces the body's selectedKey in a copy, leaving the
                // response body itself unchanged.
                tabs = tabs.copy(selectedKey = selectedPage)
            }
            viewModel.feedTabs.setValue(tabs)
            viewModel.loading.setValue(false)
        } else {
            viewModel.loading.setValue(true)
        }
    }
}
