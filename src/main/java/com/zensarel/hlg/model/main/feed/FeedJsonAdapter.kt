/*
 * Converts Feed objects to and from JSON with Moshi, covering 42 named keys. The constructor asks
 * Moshi for one delegate adapter per property type. fromJson walks the object once, decodes each
 * known key into a local, and records which keys were seen in two bitmasks: mask0 for option
 * indices 0–31 and mask1 for 32–41. It then builds Feed through its default-argument constructor,
 * which is cached in constructorRef after the first lookup, so absent properties take Feed's own
 * defaults. toJson writes every property back under the same keys, in the same order.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.hashtag.HashTagIndex
import com.zensarel.hlg.model.media.FeedMediaInfo
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.poi.LocationItem
import java.lang.reflect.Constructor

/**
 * JSON转换器
 *
 */
class FeedJsonAdapter(moshi: Moshi) : JsonAdapter<Feed>() {

    /**
     * A key's position in this list is the index selectName returns, the case number in fromJson's
     * when, and for most keys the mask bit it clears (indices 32 and up use mask1 bit index−32).
     * Inserting or reordering a key shifts all of these, and they must still line up with the
     * constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "showGroup",
        "itemId", "itemStatus", "auditStatus", "author",
        "feedShareModel", "itemMedia", "collectCount", "content", "diggCount",
        "browserCount", "hasCollected", "hasDigged", "degree", "detailDegree",
        "publishTimeDesc", "replyCount", "shareCount", "title", "titleIndex", "loadType",
        "hashtags", "mediaInfoList", "cover", "staticCover", "modelType", "hashtagIndexDto",
        "hlgLocationInfo", "eliteStatus", "itemClassDto","itemTabDto",
        "schemeModelDto", "topStatus", "showTopStatusIcon", "editStatus", "hashtagId", "subtitleInfo",
        "feedLabelDto","blackSds", "requestId","cutCoverFlag", "recInfo"
    )

    /**
     * Shared by every non-null Int property, such as showGroup, itemStatus and loadType. The
     * trailing name is handed to Moshi for reporting and is not used for key matching, so it need
     * not equal the JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "showGroup"
    )

    /**
     * Looks up the same String type as nullableStringAdapter. Non-nullness is enforced only by the
     * `?: throw` at each call site, not by the adapter itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "itemId"
    )

    /**
     * A JSON null for author is rejected at its call site, but a missing author key is allowed and
     * leaves Feed's default in place.
     */
    private val authorAdapter: JsonAdapter<Author> = moshi.adapter(
        Author::class.java, emptySet(), "author"
    )

    private val feedShareModelAdapter: JsonAdapter<FeedShareModel> = moshi.adapter(
        FeedShareModel::class.java, emptySet(), "feedShareModel"
    )

    /**
     * Used for hasCollected, hasDigged and cutCoverFlag, and each of them rejects an explicit JSON
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "hasCollected"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    /**
     * Reads and writes the JSON key "titleIndex", while the label and the local are named
     * titleIndices.
     */
    private val nullableListOfHashTagIndexAdapter: JsonAdapter<List<HashTagIndex>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, HashTagIndex::class.java
            ), emptySet(), "titleIndices"
        )

    /**
     * Handles the "hashtags" key; JSON null is accepted and clears the mask bit like any other
     * value.
     */
    private val nullableMutableListOfNullableHashTagAdapter: JsonAdapter<List<HashTag>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HashTag::class.java
            ), emptySet(), "hashTags"
        )

    /**
     * mediaInfoList must be a list whenever the key is present, because null is rejected at the
     * call site.
     */
    private val mutableListOfFeedMediaInfoAdapter: JsonAdapter<List<FeedMediaInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, FeedMediaInfo::class.java
            ), emptySet(), "mediaInfoList"
        )

    /**
     * Used for the "cover" key; its result is stored in the local named status and written back
     * from value.cover.
     */
    private val mutableListOfImageInfoAdapter: JsonAdapter<List<ImageInfo>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageInfo::class.java), emptySet(), "cover"
        )

    /**
     * Same element type as the cover adapter, but here a JSON null is passed through to Feed
     * instead of raising an error.
     */
    private val nullableMutableListOfImageInfoAdapter: JsonAdapter<List<ImageInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageInfo::class.java),
            emptySet(), "staticCover"
        )

    /**
     * Reads the JSON key "hashtagIndexDto" into the local hashTagDetail; the label "hashTag"
     * matches the Feed property used in toJson.
     */
    private val nullableHashTagDetailAdapter: JsonAdapter<HashTagDetail?> = moshi.adapter(
        HashTagDetail::class.java, emptySet(), "hashTag"
    )

    private val nullableLocationItemAdapter: JsonAdapter<LocationItem?> = moshi.adapter(
        LocationItem::class.java, emptySet(), "hlgLocationInfo"
    )
    /**
     * Serves both itemClassDto and itemTabDto, since both keys hold the same type.
     */
    private val nullableItemClassDtoAdapter: JsonAdapter<ItemClassDto?> = moshi.adapter(
        ItemClassDto::class.java, emptySet(), "itemClassDto"
    )
    private val nullableSchemeModelDtoAdapter: JsonAdapter<SchemeModelDto?> = moshi.adapter(
        SchemeModelDto::class.java, emptySet(), "schemeModelDto"
    )
    /**
     * Uses the boxed Integer type so that null survives; it is shared by topStatus,
     * showTopStatusIcon, editStatus and blackSds.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "topStatus"
    )
    private val nullableSubtitleInfoAdapter: JsonAdapter<SubtitleInfo?> = moshi.adapter(
        SubtitleInfo::class.java, emptySet(), "subtitleInfo"
    )
    /**
     * Handles the "feedLabelDto" key, which is read into feedLabelDto and written back from
     * value.feedLabel.
     */
    private val nullableFeedLabelDtoAdapter: JsonAdapter<FeedLabelDto?> = moshi.adapter(
        FeedLabelDto::class.java, emptySet(), "feedLabel"
    )

    @Volatile
    private var constructorRef: Constructor<Feed>? = null

    /**
     * The capacity of 26 is exactly the length of "GeneratedJsonAdapter(Feed)": 21 + 4 + 1
     * characters.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Feed").append(')')
    }

    /**
     * The starting values of the locals are placeholders. A value only reaches Feed when its mask
     * bit has been cleared, and otherwise the constructor substitutes Feed's default. showGroup
     * and feedShareModel have no bits and are checked for presence when the object is built.
     */
    override fun fromJson(reader: JsonReader): Feed? {
        var showGroup: Int? = null
        var itemId: String? = null
        var itemStatus: Int = 0
        var auditStatus: Int = 0
        var author: Author? = null
        var feedShareModel: FeedShareModel? = null
        var itemMedia: Int = 0
        var collectCount: String? = null
        var content: String? = null
        var diggCount: String? = null
        var browserCount: String? = null
        var hasCollected: Boolean = false
        var hasDigged: Boolean = false
        var degree: String? = null
        var detailDegree: String? = null
        var publishTimeDesc: String? = null
        var replyCount: String? = null
        var shareCount: String? = null
        var title: String? = null
        var titleIndices: List<HashTagIndex>? = null
        var loadType: Int = 0
        var hashTags: List<HashTag>? = null
        var mediaInfoList: List<FeedMediaInfo>? = null
        var status: List<ImageInfo>? = null
        var staticCover: List<ImageInfo>? = null
        var modelType: Int = 0
        var hashTagDetail: HashTagDetail? = null
        var locationInfo: LocationItem? = null
        var eliturStatus: Int = 0
        var itemClassDto: ItemClassDto? = null
        var itemTabDto: ItemClassDto? = null
        var schemeModelDto: SchemeModelDto? = null
        var topStatus: Int? = null
        var showTopStatusIcon: Int? = null
        var editStatus: Int? = null
        var hashtagId: String? = null
        var subtitleInfo: SubtitleInfo? = null
        var feedLabelDto: FeedLabelDto? = null
        var blackSds: Int? = null
        var requestId: String? = null
        var cutCoverFlag: Boolean = false
        var recInfo: String? = null
        // -1 has all 32 bits set, meaning "use the default" for every parameter. Each decoded key
        // clears its own bit. For example, reading only itemId clears bit 1, so mask0 becomes
        // 0xfffffffd (-3) and the other defaultable parameters among the first 32 keep Feed's
        // defaults.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed so the reader is left
                    // at the next key; any nested object is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws here. A missing showGroup is caught later by missingProperty,
                // because this key has no mask bit to fall back on.
                0 -> showGroup = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showGroup", "showGroup", reader)
                1 -> {
                    itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemId", "itemId",
                        reader
                    )
                    // Bit 1 corresponds to option index 1. Clearing is idempotent, so if a key
                    // repeats, the last value wins and the mask is unchanged.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    itemStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemStatus", "itemStatus",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    auditStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "auditStatus", "auditStatus",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    author = authorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "author", "author",
                        reader
                    )
                    // Bit 4 is cleared only after a non-null author has been read. An absent key
                    // leaves author null with the bit set, and the constructor then ignores that
                    // null in favour of the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                // This key has no mask bit; the value is required and is enforced when Feed is
                // constructed.
                5 -> feedShareModel = feedShareModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "feedShareModel",
                    "feedShareModel", reader
                )

                6 -> {
                    itemMedia = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "itemMedia", "itemMedia",
                        reader
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    collectCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "collectCount",
                        "collectCount", reader
                    )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content", reader
                    )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    diggCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "diggCount",
                        "diggCount", reader
                    )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    browserCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "browserCount",
                        "browserCount", reader
                    )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    hasCollected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasCollected",
                        "hasCollected", reader
                    )
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    hasDigged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasDigged",
                        "hasDigged", reader
                    )
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    degree = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "degree",
                        "degree", reader
                    )
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    detailDegree = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "detailDegree",
                        "detailDegree", reader
                    )
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    publishTimeDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publishTimeDesc",
                        "publishTimeDesc", reader
                    )
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    replyCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "replyCount",
                        "replyCount", reader
                    )
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    shareCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shareCount",
                        "shareCount", reader
                    )
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    // Unlike the string keys above, title accepts a JSON null, and clearing the
                    // bit makes that null override Feed's default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> titleIndices = nullableListOfHashTagIndexAdapter.fromJson(reader)
                20 ->{
                    loadType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loadType", "loadType",
                        reader
                    )
                    // loadType is option index 20, so it clears bit 20 (0xffefffff).
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    hashTags = nullableMutableListOfNullableHashTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    mediaInfoList = mutableListOfFeedMediaInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "mediaInfoList",
                            "mediaInfoList", reader
                        )
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    // An error here is reported under the JSON name "cover" even though the local
                    // is called status.
                    status = mutableListOfImageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cover",
                        "cover", reader
                    )
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    staticCover = nullableMutableListOfImageInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    modelType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modelType", "modelType",
                        reader
                    )
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    // A JSON null is stored and its bit cleared, so Feed receives null rather than
                    // its default.
                    hashTagDetail = nullableHashTagDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    locationInfo = nullableLocationItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()

                }

                28 -> {
                    // Reads the JSON key "eliteStatus" into the local eliturStatus, which fills
                    // the eliteStatus constructor slot.
                    eliturStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eliteStatus", "eliteStatus", reader
                    )
                    mask0 = mask0 and 0xefffffff.toInt()

                }

                29 -> {
                    itemClassDto = nullableItemClassDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }

                30 -> {
                    // itemTabDto uses the ItemClassDto adapter and clears bit 30.
                    itemTabDto = nullableItemClassDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    schemeModelDto = nullableSchemeModelDtoAdapter.fromJson(reader)
                    // 0x7fffffff already fits in an Int, so no toInt is needed; the mask clears
                    // bit 31, the sign bit, making mask0 non-negative.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    topStatus = nullableIntAdapter.fromJson(reader)
                    // Option index 32 is the first key handled by mask1, so it clears bit 0 of
                    // mask1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    showTopStatusIcon = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    editStatus = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    // hashtagId is index 35, so it clears mask1 bit 3 (0xfffffff7), and a JSON
                    // null is kept.
                    hashtagId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    subtitleInfo = nullableSubtitleInfoAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 ->{
                    feedLabelDto = nullableFeedLabelDtoAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 ->{
                    blackSds = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 ->{
                    // requestId rejects a JSON null, although an absent key still falls back to
                    // Feed's default through mask1 bit 7.
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestId", "requestId", reader
                    )
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 ->{
                    cutCoverFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cutCoverFlag", "cutCoverFlag", reader
                    )
                    // Index 40 maps to mask1 bit 8, so the mask is 0xfffffeff.
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 ->{
                    recInfo = nullableStringAdapter.fromJson(reader)
                    // Index 41 maps to mask1 bit 9 (0xfffffdff), the highest bit used in mask1.
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
            }
        }
        // The whole object must be consumed before construction; endObject fails if the reader is
        // not at the object's end.
        reader.endObject()
        // The constructor is looked up by the 42 property types in declaration order, followed by
        // two Int masks and the marker class. If Feed's primary constructor changes in count,
        // order or parameter types, this lookup fails when the first object is parsed.
        val localConstructor = this.constructorRef ?: Feed::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Author::class.java, FeedShareModel::class.java,
            Int::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
            String::class.java,
            String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, List::class.java,
            List::class.java,
            List::class.java, List::class.java, Int::class.javaPrimitiveType,
            HashTagDetail::class.java, LocationItem::class.java, Int::class.javaPrimitiveType,ItemClassDto::class.java,
            ItemClassDto::class.java,SchemeModelDto::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, SubtitleInfo::class.java,FeedLabelDto::class.java,
            Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
            // The constructor is cached so later parses skip the reflective lookup. If two threads
            // race, each stores an equivalent Constructor.
            this.constructorRef = it
        }
        // Arguments follow the same order as the types in the lookup. The two masks tell the
        // constructor which slots to replace with defaults, and the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            showGroup ?: throw Util.missingProperty(
                "showGroup",
                "showGroup",
                reader
            ),
            itemId,
            itemStatus,
            auditStatus,
            author,
            feedShareModel ?: throw Util.missingProperty( // 强制非空
                "feedShareModel",
                "feedShareModel",
                reader
            ),
            itemMedia,
            collectCount,
            content,
            diggCount,
            browserCount,
            hasCollected,
            hasDigged,
            degree,
            detailDegree,
            publishTimeDesc,
            replyCount,
            shareCount,
            title,
            titleIndices,
            loadType,
            hashTags,
            mediaInfoList,
            status,
            staticCover,
            modelType,
            hashTagDetail,
            locationInfo,
            eliturStatus,
            itemClassDto,
            itemTabDto,
            schemeModelDto,
            topStatus,
            showTopStatusIcon,
            editStatus,
            hashtagId,
            subtitleInfo,
            feedLabelDto,
            blackSds,
            requestId,
            cutCoverFlag,
            recInfo,
            mask0,
            mask1,
            null
        )
    }

    /**
     * A null Feed is rejected outright; callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Feed?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written with the same spelling as in options, so output from toJson can be
        // read back by fromJson.
        writer.beginObject()
        writer.name("showGroup")
        intAdapter.toJson(writer, value.showGroup)
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("itemStatus")
        intAdapter.toJson(writer, value.itemStatus)
        writer.name("auditStatus")
        intAdapter.toJson(writer, value.auditStatus)
        writer.name("author")
        authorAdapter.toJson(writer, value.author)
        writer.name("feedShareModel")
        feedShareModelAdapter.toJson(writer, value.feedShareModel)
        writer.name("itemMedia")
        intAdapter.toJson(writer, value.itemMedia)
        writer.name("collectCount")
        stringAdapter.toJson(writer, value.collectCount)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("diggCount")
        stringAdapter.toJson(writer, value.diggCount)
        writer.name("browserCount")
        stringAdapter.toJson(writer, value.browserCount)
        writer.name("hasCollected")
        booleanAdapter.toJson(writer, value.hasCollected)
        writer.name("hasDigged")
        booleanAdapter.toJson(writer, value.hasDigged)
        writer.name("degree")
        stringAdapter.toJson(writer, value.degree)
        writer.name("detailDegree")
        stringAdapter.toJson(writer, value.detailDegree)
        writer.name("publishTimeDesc")
        stringAdapter.toJson(writer, value.publishTimeDesc)
        writer.name("replyCount")
        stringAdapter.toJson(writer, value.replyCount)
        writer.name("shareCount")
        stringAdapter.toJson(writer, value.shareCount)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        // The key is "titleIndex", matching the entry in options rather than the property name
        // titleIndices.
        writer.name("titleIndex")
        nullableListOfHashTagIndexAdapter.toJson(writer, value.titleIndices)
        writer.name("loadType")
        intAdapter.toJson(writer, value.loadType)
        writer.name("hashtags")
        nullableMutableListOfNullableHashTagAdapter.toJson(writer, value.hashTags)
        writer.name("mediaInfoList")
        mutableListOfFeedMediaInfoAdapter.toJson(writer, value.mediaInfoList)
        writer.name("cover")
        // Written under "cover" from value.cover, which is the property fromJson filled from the
        // local status.
        mutableListOfImageInfoAdapter.toJson(writer, value.cover)
        writer.name("staticCover")
        nullableMutableListOfImageInfoAdapter.toJson(writer, value.staticCover)
        writer.name("modelType")
        intAdapter.toJson(writer, value.modelType)
        writer.name("hashtagIndexDto")
        // The key "hashtagIndexDto" is written from the property hashTag, mirroring case 26 in
        // fromJson.
        nullableHashTagDetailAdapter.toJson(writer, value.hashTag)
        writer.name("hlgLocationInfo")
        nullableLocationItemAdapter.toJson(writer, value.hlgLocationInfo)
        writer.name("eliteStatus")
        // eliteStatus goes out under the same key fromJson reads into eliturStatus.
        intAdapter.toJson(writer, value.eliteStatus)
        writer.name("itemClassDto")
        nullableItemClassDtoAdapter.toJson(writer, value.itemClassDto)
        writer.name("itemTabDto")
        nullableItemClassDtoAdapter.toJson(writer, value.itemTabDto)
        writer.name("schemeModelDto")
        nullableSchemeModelDtoAdapter.toJson(writer, value.schemeModelDto)
        writer.name("topStatus")
        nullableIntAdapter.toJson(writer, value.topStatus)
        writer.name("showTopStatusIcon")
        nullableIntAdapter.toJson(writer, value.showTopStatusIcon)
        writer.name("editStatus")
        nullableIntAdapter.toJson(writer, value.editStatus)
        writer.name("hashtagId")
        nullableStringAdapter.toJson(writer, value.hashtagId)
        writer.name("subtitleInfo")
        nullableSubtitleInfoAdapter.toJson(writer, value.subtitleInfo)
        writer.name("feedLabelDto")
        // The key "feedLabelDto" comes from value.feedLabel, matching case 37 in fromJson.
        nullableFeedLabelDtoAdapter.toJson(writer, value.feedLabel)
        writer.name("blackSds")
        nullableIntAdapter.toJson(writer, value.blackSds)
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.name("cutCoverFlag")
        booleanAdapter.toJson(writer, value.cutCoverFlag)
        writer.name("recInfo")
        nullableStringAdapter.toJson(writer, value.recInfo)
        // endObject closes the object opened by beginObject, after all 42 keys have been written.
        writer.endObject()
    }
}
