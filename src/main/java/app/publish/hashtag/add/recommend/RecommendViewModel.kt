/*
 * Loads the top-level hashtags through HashTagApi and publishes them, together with the current
 * selection, as LiveData.
 */
package app.publish.hashtag.add.recommend

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.HashTagApi
import app.api.requestApi
import com.zensarel.hlg.model.hashtag.HashTag

class RecommendViewModel( application: Application) : AndroidViewModel(application) {
    val selectedTagLiveData = MutableLiveData<HashTag>()
    val groupsLiveData = MutableLiveData<List<HashTag>>()

    /**
     * On success, the response body is published as is, even when null. The first group becomes
     * selected only when the list is non-empty, so an empty or null body keeps the previous
     * selection.
     */
    fun requestGroups() {
        requestApi(
            block = { HashTagApi.createService().getLevel1Tags() },
            success = { response ->
                val groups =  response.body()
                groupsLiveData.value = groups
                if (!groups.isNullOrEmpty()) {
                    selectedTagLiveData.value = groups[0]
                }
            }
        )
    }

}
