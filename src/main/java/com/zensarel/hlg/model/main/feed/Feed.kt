/*
 * Holds one feed post decoded from JSON by the Moshi adapter generated for the data class, with
 * each JSON key mapped to a constructor property. Most properties have defaults that fill in
 * absent keys: counts are kept as strings starting at "0", flags start false, and optional objects
 * start null. showGroup and feedShareModel are non-null and have no default, so the generated
 * adapter throws when either key is missing.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.HashTagIndex
import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.poi.LocationItem

/**
 * Equality, hashCode, copy and toString of the data class cover only the constructor properties.
 * Because contentId is declared in the body, two posts that differ only in contentId compare
 * equal, and a copy starts with contentId null. titleIndices and staticCover are nullable, and
 * staticCover defaults to an empty list, so callers must handle both null and empty.
 */
@JsonClass(generateAdapter = true)
data class Feed(
    @Json(name = "showGroup")
    val showGroup: Int,
    /** 文章ID */
    @Json(name = "itemId")
    val itemId: String = "0",
    /** 文章状态 */
    @Json(name = "itemStatus")
    val itemStatus: Int = 1,
    /** 审核状态 */
    @Json(name = "auditStatus")
    val auditStatus: Int = 1,
    /** 作者信息 */
    @Json(name = "author")
    val author: Author =  Author.createDefault(),
    /** 图文分享地址 */
    @Json(name = "feedShareModel")
    val feedShareModel: FeedShareModel,
    @Json(name = "itemMedia")
    val itemMedia: Int = 1,
    /** 收藏数 */
    @Json(name = "collectCount")
    val collectCount: String = "0",
    /** 图文主要内容 */
    @Json(name = "content")
    val content: String = "",
    /** 点赞数 */
    @Json(name = "diggCount")
    val diggCount: String = "0",
    /** 浏览数 */
    @Json(name = "browserCount")
    val browserCount: String = "0",
    /** 是否收藏 */
    @Json(name = "hasCollected")
    val hasCollected: Boolean = false,
    /** 是否点赞 */
    @Json(name = "hasDigged")
    val hasDigged: Boolean = false,
    /** 可见度 */
    @Json(name = "degree")
    val degree: String = "0",
    /** 类似degree 详情页使用 */
    @Json(name = "detailDegree")
    val detailDegree: String = "0",
    /** 发布时间 */
    @Json(name = "publishTimeDesc")
    val publishTimeDesc: String = "0",
    /** 评论数 */
    @Json(name = "replyCount")
    val replyCount: String = "0",
    /** 分享数 */
    @Json(name = "shareCount")
    val shareCount: String = "0",
    /** 标题 */
    @Json(name = "title")
    val title: String? = null,
    /** 标题下标 */
    @Json(name = "titleIndex")
    val titleIndices: List<HashTagIndex>?,
    @Json(name = "loadType")
    val loadType: Int = 0,
    /** 标记  */
    @Json(name = "hashtags")
    val hashTags: List<HashTag>? = null,
    @Json(name = "mediaInfoList")
    val mediaInfoList: List<FeedMediaInfo> = arrayListOf(),
    /** 封面  */
    @Json(name = "cover")
    val cover: List<ImageInfo> = arrayListOf(),
    /** 静态封面  */
    @Json(name = "staticCover")
    val staticCover: List<ImageInfo>? = arrayListOf(),
    @Json(name = "modelType")
    val modelType: Int = 0,
    /** 主tag标签  */
    @Json(name = "hashtagIndexDto")
    val hashTag: HashTagDetail? = null,
    /** 位置信息  */
    @Json(name = "hlgLocationInfo")
    val hlgLocationInfo: LocationItem? = null,
    /** 品质分级  */
    @Json(name = "eliteStatus")
    val eliteStatus: Int = 0,
    @Json(name = "itemClassDto")
    val itemClassDto: ItemClassDto? = null,
    @Json(name = "itemTabDto")
    val itemTabDto: ItemClassDto? = null,
    @Json(name = "schemeModelDto")
    val schemeModelDto: SchemeModelDto? = null,

    /** 是否为置顶状态 */
    @Json(name = "topStatus")
    val topStatus: Int? = 0,

    /** 是否需要展示置顶图标 */
    @Json(name = "showTopStatusIcon")
    val showTopStatusIcon: Int? = 0,

    /** 作者编辑状态 */
    @Json(name = "editStatus")
    val editStatus: Int? = 0,
    /** 话题ID*/
    @Json(name = "hashtagId")
    val hashtagId: String? = null,

    @Json(name = "subtitleInfo")
    val subtitleInfo: SubtitleInfo? = null,

    /** 品质分级*/
    @Json(name = "feedLabelDto")
    val feedLabel: FeedLabelDto? = null,

    @Json(name = "blackSds")
    val blackSds: Int? = null,

    @Json(name = "requestId")
    val requestId: String = "0",
    /**
     * 是否启用封面截取
     */
    @Json(name = "cutCoverFlag")
    val cutCoverFlag: Boolean = false,
    /** 推荐信息，打点时原样回传 */
    @Json(name = "recInfo")
    val recInfo: String? = null

) {

    /** The AI collection's content id (its strip keys items by post and content id); no response here sets it. */
    var contentId: String? = null

    // Builds a short debug string from itemId and the sizes of mediaInfoList and cover, not from
    // their contents. For example, itemId "42" with three media entries and one cover gives
    // "Feed信息:\nFeedId:42 imageInfo: size->3 coverInfo: size->1\n". The "imageInfo" label counts
    // mediaInfoList.
    fun describe(): String {
        return "Feed信息:\n" +
                "FeedId:$itemId" +
                " imageInfo: size->${mediaInfoList.size}" +
                " coverInfo: size->${cover.size}\n"

    }

}
