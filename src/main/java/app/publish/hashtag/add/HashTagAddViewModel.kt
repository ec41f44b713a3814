/*
 * Holds the hashtag add screen's shared state: the page route, the typed search keyword and the
 * chosen tag, the last as both a plain field and LiveData.
 */
package app.publish.hashtag.add

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.model.hashtag.HashTag

class HashTagAddViewModel(application: Application) : AndroidViewModel(application) {
    val pageRoute = MutableLiveData<String>()
    var selectedTag: HashTag? = null
    val searchKeyword = MutableLiveData<String>()
    val selectedTagLiveData = MutableLiveData<HashTag>()
}
