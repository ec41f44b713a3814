/*
 * Builds the Epoxy models for a feed screen from the feed list, follow recommendations and several
 * display flags. Most property setters call requestModelBuild, so each assignment schedules a
 * rebuild; feedType, tabName and searchContent have no setter and only apply on the next rebuild
 * caused by something else. buildModels emits models in a fixed order: an optional no-following
 * page, then a header and one model per feed item chosen by feedType and modelType, then
 * recommendations, then a footer. Click actions are built with a reference to this controller.
 * visibleItemList and currentShowVideo are single shared objects passed to every card that takes
 * them.
 */
package com.zensarel.hlg.ui.main.content.feed.common

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.airbnb.epoxy.EpoxyController
import app.event.EventTracker
import app.feed.report.FeedReporter
import app.follow.ui.FooterModel_
import app.follow.state.HeaderModel_
import com.app.core.ui.main.content.feed.card.FeedCardModel_
import com.app.core.ui.main.content.feed.cover.FeedCoverModel_
import com.app.core.ui.main.content.feed.follow.FollowRecommendModel_
import com.app.core.ui.main.content.feed.follow.NoFollowingModel_
import com.app.core.ui.main.content.feed.hashtag.HashTagModel_
import app.feed.list.FeedCardClickAction
import app.feed.list.FeedDetailJumpAction
import app.feed.list.HashTagClickAction
import app.feed.list.ProfileJumpAction
import app.feed.list.SchemeFilterAction
import app.feed.list.ShareClickListener
import app.feed.list.WorkCardClickAction
import app.feed.list.WorkCardDebounceClick
import com.app.core.ui.main.content.feed.scheme.SchemeCardModel_
import com.app.core.ui.main.content.feed.video.VideoCardModel_
import com.zensarel.hlg.model.follow.FollowRecommend
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.model.poi.LocationItem

/**
 * bottomPadding only reaches the footer; fromRoute picks the share event in logShareIcon and is
 * passed on to video cards.
 */
class FeedListController(
    var lifecycleOwner: LifecycleOwner,
    private val bottomPadding: Float = 108f,
    private val fromRoute: String? = null,
    val showHashTag: Boolean = true,
    val hashTagWithColor: Boolean = true,
    internal val jumpDetailActivity: ((Feed, Boolean) -> Unit)? = null,
    internal val jumpProfileActivity: ((Feed) -> Unit)? = null,
    internal val shareClick: ((Feed) -> Unit)? = null,
    private val fragmentManager: FragmentManager,
    val showGpsHolder: Boolean = false,
    val showLocation: Boolean = true,
    val homeProfile: Boolean = false,
) : EpoxyController() {

    // 是否需要显示无关注情况下比较特殊的空页面
    var showNoFollow: Boolean = false
        set(value) {
            // Even assigning an unchanged value calls requestModelBuild.
            field = value
            requestModelBuild()
        }

    // 是否显示关注的推荐信息流
    var showItems: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Read only by double-column feed cards, and changing it does not trigger a rebuild.
     */
    var searchContent: String? = null
    // Feed 数据
    var feedList: List<Feed>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // 关注推荐
    var followRecommendList: List<FollowRecommend>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // 网络错误
    var networkError: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    // 是否有更多
    var hasMore: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    // 宽度
    var viewWidth: Int = 0
        set(value) {
            // Passed to cover, card, hashtag and scheme models; video cards do not receive it.
            field = value
            requestModelBuild()
        }

    // 显示的类型：1 单列、2 双列、3 三列
    var feedType = 1

    var tabName: String? = null

    /**
     * In triple-column mode, the cover whose itemId equals this value is built with selected =
     * true, and each assignment rebuilds so the highlight moves.
     */
    var lastClickItem: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    internal var lastClickTimestamp = 0L

    // 是否显示FollowButton
    var showFollowButton: Boolean = true
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Every card and video model gets this same set instance, so a change made through one model
     * is visible to all. Replacing the set does not trigger a rebuild.
     */
    var visibleItemList = mutableSetOf<String>()
    /**
     * One LiveData is shared by all video cards.
     */
    var currentShowVideo = MutableLiveData<String?>()

    var location: LocationItem? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    fun logShareIcon(data: Feed, state: String?) {
        // Routes not listed give null, and then no event is sent. The collected route uses one of
        // two ids depending on homeProfile.
        val eventId = when (fromRoute) {
            "/app/hashtag/latest" -> "2426562"
            "/app/main/content/profile/collected" -> if (homeProfile) "2426564" else "2426563"
            "/app/main/content/feed/follow" -> "2426559"
            else -> null
        }
        // itemMedia 1 gives share_type 1, and any other value gives 2.
        val shareType = if (data.itemMedia == 1) 1 else 2
        eventId?.let {
            EventTracker.trackClick("SHARE_ICON", eventId,
                FeedReporter.buildFeedBundle(data, state)?.apply {
                    putInt("share_type", shareType)
                }
            )
        }
    }

    override fun buildModels() {
        // 如果是无关注情况下
        if (showNoFollow) {
            NoFollowingModel_().apply {
                id("noFollowing")
            }.addTo(this)
        }
        // Feed 需要显示的数据
        feedList?.let { list ->
            HeaderModel_()
                .id("header")
                .addTo(this)
            // index is the position in feedList, including items that yield no model, so positions
            // passed to models can have gaps; for example, in triple mode a modelType 1 item at
            // index 2 leaves the next cover at position 3.
            list.forEachIndexed { index, item ->
                val type = when(feedType) {
                    1 -> "single"
                    2 -> "double"
                    3 -> "triple"
                    else -> null
                }
                when(feedType) {
                    // Triple columns render only modelType 0 items, as covers.
                    3 -> if (item.modelType == 0) {
                        FeedCoverModel_()
                            .feed(item)
                            .tabName(tabName)
                            .type(type)
                            .position(index)
                            .viewWidth(viewWidth)
                            .clickListener(FeedDetailJumpAction(item, type, index, this))
                            .selected(lastClickItem == item.itemId)
                            .id("${item.modelType}:${item.itemId}")
                            .addTo(this)
                    }
                    // Double columns map modelType 0, 1 and 2 to feed, hashtag and scheme cards;
                    // other modelTypes produce nothing.
                    2 -> when(item.modelType) {
                        0 -> {
                            FeedCardModel_()
                                .lifecycleOwner(lifecycleOwner)
                                .feed(item)
                                .visibleItems(visibleItemList)
                                .viewWidth(viewWidth)
                                .hashTagWithColor(hashTagWithColor)
                                .type(type)
                                .tabName(tabName)
                                .searchContent(searchContent)
                                .position(index)
                                .clickListener(FeedCardClickAction(item, type, index, this))
                                .id("${item.modelType}:${item.itemId}")
                                .addTo(this)
                        }
                        1 -> {
                            // Hashtag and scheme ids use the name instead of itemId, so a null
                            // name gives an id ending in "null".
                            val name = item.hashTag?.name
                            HashTagModel_()
                                .feed(item)
                                .viewWidth(viewWidth)
                                .clickListener(HashTagClickAction(item, this))
                                .id("${item.modelType}:$name")
                                .addTo(this)
                        }
                        2 -> {
                            val name = item.schemeModelDto?.name
                            SchemeCardModel_()
                                .feed(item)
                                .viewWidth(viewWidth)
                                .clickListener(SchemeFilterAction(item, this))
                                .id("${item.modelType}:$name")
                                .addTo(this)
                        }
                    }
                    // Single column renders only modelType 0 items, as video cards.
                    1 -> {
                        if (item.modelType == 0) {
                            VideoCardModel_()
                                .visibleItems(visibleItemList)
                                .type(type)
                                .visibleItems(visibleItemList)
                                .currentShowVideo(currentShowVideo)
                                .fromRoute(fromRoute)
                                .position(index)
                                .showHashTag(showHashTag)
                                .showLocation(showLocation)
                                .showFollowButton(showFollowButton)
                                .id("${item.modelType}:${item.itemId}")
                                .lifecycleOwner(lifecycleOwner)
                                .onProfileClick(ProfileJumpAction(type, index, item, this))
                                .onWorkClick(WorkCardClickAction(type, index, item, this))
                                .onWorkDebounceClick(WorkCardDebounceClick(type, index, item, this))
                                .onShareClick(ShareClickListener(type, index, item, this))
                                .feed(item)
                                .addTo(this)

                        }
                    }
                }
            }
        }
        // 关注推荐
        followRecommendList?.let { list ->
            list.forEachIndexed { index, recommend ->
                FollowRecommendModel_().apply {
                    id(recommend.user.userId)
                    followRecommend(recommend)
                    // The qualified this is needed because inside apply, plain showItems would
                    // refer to the model's own setter.
                    showItems(this@FeedListController.showItems)
                    position(index)
                }.addTo(this)

            }
        }
        // 底部显示
        if (feedList != null || followRecommendList != null) {
            FooterModel_()
                .hasMore(hasMore)
                .networkError(networkError)
                .bottomPadding(bottomPadding)
                .id("footer")
                .addTo(this)
        }
    }

}
