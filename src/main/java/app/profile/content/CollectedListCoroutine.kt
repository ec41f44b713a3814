/*
 * Fetches one page of the collected list for the fragment's user, reading page size and cursor
 * from its view model at call time.
 */
package app.profile.content

import app.api.CollectListApi
import app.main.content.profile.CollectedFragment

class CollectedListCoroutine(private val fragment: CollectedFragment) {
    suspend operator fun invoke(params: HashMap<String, String>) =
        CollectListApi.provider.getApi().getCollectList(
            fragment.getUserId2(),
            fragment.viewModel.pageSize,
            fragment.viewModel.cursor
        )
}
