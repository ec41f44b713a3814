/*
 * Fetches one page of the group list for the given user, using the view model's current offset and
 * page size. The params map is not used.
 */
package app.hashtag

import app.api.HashTagService
import com.zensarel.hlg.model.hashtag.HashTagListResp
import retrofit2.Response

class HashTagListRequestCoroutine(
    private val viewModel: HashTagListViewModel,
    private val currentUserId: String
) {
    suspend operator fun invoke(params: HashMap<*, *>?): Response<HashTagListResp> {
        return HashTagService.createService()
                .getGroupList(currentUserId, viewModel.offset, viewModel.pageSize)
    }
}
