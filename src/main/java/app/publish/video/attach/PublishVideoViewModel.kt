/*
 * Activity-scoped state shared by the publish screen and its preview dialog: media source, session
 * ids and draft data, plus LiveData streams for the editable fields. The lateinit fields throw if
 * read before being assigned.
 */
package app.publish.video.attach

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.publish.craft.model.Craft
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.model.poi.LocationItem

class PublishVideoViewModel(application: Application) : AndroidViewModel(application) {
    var localPath: String? = null
    var draftId: Long = 0L
    lateinit var sessionId: String
    lateinit var creationId: String
    var remoteUrl: String? = null
    /**
     * Read only by the URL-player path, so it must be set whenever neither localPath nor remoteUrl
     * is.
     */
    lateinit var videoInfo: VideoInfo
    lateinit var imageInfo: ImageInfo
    var draft: Craft? = null
    var finishAll: Boolean = false

    val hashTagLiveData = MutableLiveData<HashTag>()

    val locationLiveData = MutableLiveData<LocationItem>()

    val titleLiveData = MutableLiveData<String>()

    val hashTagListLiveData = MutableLiveData<List<HashTag>>()

    val contentLiveData = MutableLiveData<String>()
}
