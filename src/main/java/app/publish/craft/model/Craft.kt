package app.publish.craft.model

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.poi.LocationItem
import com.zensarel.hlg.model.publish.data.PublishActivityListModel

/**
 * A publish draft (a row of the "creations" table): type 1 an image post, otherwise a video post,
 * with the edited items, title, hashtag and place.
 */
data class Craft(
    var id: Long? = null,
    val type: Int = 1,
    var title: String? = null,
    var hashTag: HashTag? = null,
    var location: LocationItem? = null,
    var listModel: PublishActivityListModel = PublishActivityListModel(),
    var creationId: String? = null,
    var createTime: Long? = null,
    var mediaPath: String? = null,
    var status: Int = 0,
    var userId: String? = null,
    var content: String? = null,
) {
    /** How the video is exported for posting (the clip SDK's post type). */
    var postClipType: Int = 0

    /** The uploaded video's token, sent with the post. */
    var uploadToken: String? = null

    /** The id of the published post that this draft edits again, if any. */
    var reeditId: String? = null

    /** The video page's cover image (a local path). */
    var cover: String? = null

    /** The local file of the video's chosen cover. */
    var coverPath: String? = null

    /** The kind of work: the draft's type. */
    val workType: Int get() = type

    /** The task id the analytics events carry: the creation id. */
    val taskId: String? get() = creationId
}
