package app.profile.content

import app.api.CollectListApi
import com.zensarel.hlg.ui.main.content.profile.CollectedFragment

class CollectedListCoroutine(private val fragment: CollectedFragment) {
    /**
     * Paging comes from fragment and view model state, not from params.
     */
    suspend operator fun invoke(params: HashMap<String, String>) =
        CollectListApi.get().invoke(
            fragment.pageId,
            fragment.viewModel.pageSize,
            fragment.viewModel.token
        )
}
