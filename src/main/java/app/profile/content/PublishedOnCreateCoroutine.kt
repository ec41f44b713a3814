/*
 * Requests one page of a user's published items through PublishApi. It uses the fragment's user id
 * and the view model's pageSize and cursor, all read at call time. The params map is not read.
 */
package app.profile.content

import app.api.PublishApi
import app.main.content.profile.PublishedFragment

// Request started from PublishedFragment.onCreate
class PublishedOnCreateCoroutine(private val publishedFragment: PublishedFragment) {
    suspend fun run(params: HashMap<*, *>): Any? {
        val api: PublishApi = PublishApi.provider.getApi()
        val userId: String = publishedFragment.getUserId2()
        val pageSize: String = publishedFragment.viewModel.pageSize
        val cursor: String = publishedFragment.viewModel.cursor
        return api.getUserItemList(userId, pageSize, cursor)
    }
}
