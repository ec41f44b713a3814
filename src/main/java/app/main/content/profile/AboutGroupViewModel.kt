/*
 * Holds a profile's author, its hashtag info and a list of hashtag groups as LiveData, filled by
 * two network calls sent through requestApi. requestData runs only after a caller has set
 * requestFunction. Its success callback copies author and hashTagInfo from the body, and both
 * failure callbacks clear author. requestAboutGroupList fetches the groups for a user and
 * publishes them, or null when the list is empty or the call fails.
 */
package app.main.content.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.api.requestApi
import app.api.HashTagService
import com.zensarel.hlg.model.hashtag.HashTagInfo
import com.zensarel.hlg.model.hashtag.HashTagListItem
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.model.main.feed.ProfileResp
import retrofit2.Response as ApiResponse

class AboutGroupViewModel(application: Application) : AndroidViewModel(application) {

    var requestFunction: (suspend (HashMap<String, String>?) -> ApiResponse<ProfileResp>)? =
        null

    var hashTagList = MutableLiveData<List<HashTagListItem>>()
    val loading = MutableLiveData<Boolean>()
    var userId = MutableLiveData<String>()
    var author = MutableLiveData<Author>()
    var hashTagInfo = MutableLiveData<HashTagInfo>()

    fun requestData() {
        // Returns without any request while requestFunction is still null, so callers must set it
        // first.
        val requestFunction2: suspend (HashMap<String, String>?) -> ApiResponse<ProfileResp> =
            requestFunction ?: return
        requestApi(
            null,
            requestFunction2,
            { apiResponse ->
                apiResponse.body()?.let { result ->
                    author.value = result.author
                    hashTagInfo.value = result.hashTagInfo
                }
            },
            { author.value = null },
            { author.value = null })
    }

    fun requestAboutGroupList(page: Int, currentUserId: String) {
        requestApi(
            null,
            {
                // The request is sent with the fixed arguments "0" and "20" whatever page is
                // passed.
                HashTagService.createService().getGroupList(
                    currentUserId,
                    "0",
                    "20"
                )
            },
            { apiResponse ->
                apiResponse.body()?.let { result ->
                    if (!result.list.isNullOrEmpty()) {
                        hashTagList.value = result.list
                    } else {
                        hashTagList.value = null
                    }
                }
            },
            { hashTagList.value = null },
            { hashTagList.value = null })
    }

}
