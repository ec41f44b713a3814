/*
 * Holds the state of the video publishing screen. LiveData holds the fields the UI observes. Plain
 * properties hold the media info, cover URL, local path, pending upload, draft flag, start time
 * and session identifiers.
 */
package app.publish.video.binding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.publish.craft.model.Craft
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.media.VideoInfo
import com.zensarel.hlg.model.poi.LocationItem

class PublishVideoViewModel(application: Application) : AndroidViewModel(application) {
  val hashTagLiveData = MutableLiveData<HashTag>()
  val locationLiveData = MutableLiveData<LocationItem>()
  val titleLiveData = MutableLiveData<String>()
  val hashTagListLiveData = MutableLiveData<List<HashTag>>()
  val descriptionLiveData = MutableLiveData<String>()

  /**
   * Reading any of the lateinit properties before assignment throws
   * UninitializedPropertyAccessException. The preview click listener assigns sessionId and
   * creationId before opening the preview.
   */
  lateinit var videoInfo: VideoInfo
  lateinit var imageInfo: ImageInfo
  var coverUrl: String? = null
  var videoPath: String? = null
  var pendingUpload: Craft? = null

  var draft: Boolean = false

  var startTime: Long = 0L
  lateinit var creationId: String
  lateinit var sessionId: String
}
