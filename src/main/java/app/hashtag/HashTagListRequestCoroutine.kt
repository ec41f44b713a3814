package app.hashtag

import app.api.HashTagService

class HashTagListRequestCoroutine(
    private val viewModel: HashTagListViewModel,
    private val currentUserId: String
) {
    suspend operator fun invoke(params: HashMap<*, *>?) {
        // Offset and page size are read from the view model at call time.
        return HashTagService.createService()
                .getGroupList(currentUserId, viewModel.offset, viewModel.pageSize)
    }
}
