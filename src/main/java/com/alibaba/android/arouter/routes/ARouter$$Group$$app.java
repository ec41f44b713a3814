/*
 * Registers one navigation table for the "app" group. A single method writes a fixed set of path
 * strings into a map that the caller supplies. Each path is paired with a RouteMeta that names the
 * activity, fragment or service class to create, its route type, the group "app" and, for some
 * routes, a map from parameter name to an integer code. Nothing is returned, and the only state
 * touched is the caller's map. Every call writes the same entries again, so calling it twice
 * leaves the map as one call would.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import app.json.JsonServiceImpl;
import com.zensarel.hlg.ui.account.BlackListActivity;
import com.zensarel.hlg.ui.account.LoginActivity;
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButtonFragment;
import com.zensarel.hlg.ui.detail.ChargeListActivity;
import com.zensarel.hlg.ui.detail.DetailActivity;
import com.zensarel.hlg.ui.detail.DetailFragment;
import com.zensarel.hlg.ui.detail.DetailHeaderFragment;
import com.zensarel.hlg.ui.detail.DetailHeaderGroupFragment;
import com.zensarel.hlg.ui.detail.cue.AtActivity;
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity;
import com.zensarel.hlg.ui.discovery.LongVideoFeedFragment;
import com.zensarel.hlg.ui.guide.BelreTroActivity;
import com.zensarel.hlg.ui.hashtag.HashTagActivity;
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity;
import com.zensarel.hlg.ui.hashtag.HashTagListActivity;
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity;
import com.zensarel.hlg.ui.im.ChatActivity;
import com.zensarel.hlg.ui.im.ConversationActivity;
import com.zensarel.hlg.ui.main.MainActivity;
import com.zensarel.hlg.ui.main.SubRecommendActivity;
import com.zensarel.hlg.ui.main.content.feed.follow.FollowFragment;
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendFragment;
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendTabFragment;
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment;
import com.zensarel.hlg.ui.notice.NoticeDetailActivity;
import com.zensarel.hlg.ui.poi.PoiActivity;
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity;
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity;
import com.zensarel.hlg.ui.profile.EditHlgIdActivity;
import com.zensarel.hlg.ui.profile.EditNickNameActivity;
import com.zensarel.hlg.ui.profile.EditProfileActivity;
import com.zensarel.hlg.ui.profile.ProfileActivity;
import com.zensarel.hlg.ui.publish.AlbumActivity;
import com.zensarel.hlg.ui.publish.PhotoPublishProxyActivity;
import com.zensarel.hlg.ui.publish.PublishActivity;
import com.zensarel.hlg.ui.publish.PublishProxyActivity;
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity;
import com.zensarel.hlg.ui.publish.editor.link.LinkEditorActivity;
import com.zensarel.hlg.ui.publish.editor.text.TextEditorActivity;
import com.zensarel.hlg.ui.publish.hashtag.HashTagAddActivity;
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupCardFragment;
import com.zensarel.hlg.ui.publish.video.PublishVideoActivity;
import com.zensarel.hlg.ui.rank.author.AuthorRankFragment;
import com.zensarel.hlg.ui.rank.author.AuthorRankingActivity;
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity;
import com.zensarel.hlg.ui.relation.LikedActivity;
import com.zensarel.hlg.ui.relation.LikedFeedFragment;
import com.zensarel.hlg.ui.relation.RelationActivity;
import com.zensarel.hlg.ui.search.SearchActivity;
import com.zensarel.hlg.ui.setting.AboutActivity;
import com.zensarel.hlg.ui.setting.AccountSecurityActivity;
import com.zensarel.hlg.ui.setting.LabActivity;
import com.zensarel.hlg.ui.setting.SettingActivity;
import com.zensarel.hlg.ui.setting.bindPhone.BindPhoneActivity;
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity;
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity;
import com.zensarel.hlg.ui.setting.feedback.AboutFeedBackActivity;
import com.zensarel.hlg.ui.setting.feedback.EditNameActivity;
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity;
import com.zensarel.hlg.ui.setting.flutterProxy.EditFlutterProxyActivity;
import com.zensarel.hlg.ui.tagsearch.TagSearchActivity;

import com.zensarel.hlg.ui.detail.DetailProfileWrapperFragment;
import app.detail.fragment.ImageDetailFragment;
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment;
import app.module.feature.ui.explore.lite.LiteExploreFragment;
import com.zensarel.hlg.ui.discovery.DiscoveryFragment;
import app.explore.hashtag.ExploreLongVideoTabFragment;
import com.zensarel.hlg.ui.discovery.DiscoveryHashTagFragment;
import com.zensarel.hlg.ui.discovery.lite.LiteDiscoveryFeedFragment;
import app.hashtag.chat.HashTagHeatFragment;
import app.hashtag.chat.LatestHashtagFragment;
import app.flutter.MessageFragment;
import com.zensarel.hlg.ui.main.MainFragment;
import app.garnebex.GarneBexFragment;
import app.feed.channel.ui.ChannelListFragment;
import app.main.feed.FeedFragment;
import app.main.content.profile.ProfileMeFragment;
import app.main.content.profile.PublishedFragment;
import app.main.content.profile.CollectedFragment;
import app.main.content.profile.NeedLoginFragment;
import app.main.content.profile.AboutFragment;
import app.poi.PoiHeatFragment;
import app.poi.PoiLatestFragment;
import app.publish.hashtag.add.recommend.RecommendFragment2;
import app.publish.hashtag.add.search.HashTagAddSearchFragment;
import app.relation.fans.FansFragment;
import app.relation.fans.RelationFollowedFragment;
import e.F.a.g.search.SearchResultFragment;
import app.search.result.all.SearchResultAllFragment;
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment;
import app.search.recommend.SearchRecommendFragment;
import search.suggestion.SearchSuggestionFragment;
import app.search.user.SearchResultUserFragment;
import app.feed.list.scroll.SearchResultWorkFragment;
import app.tagsearch.TagSearchResultFragment;
import app.tagsearch.all.TagSearchResultAllFragment;
import app.tagsearch.result.brand.TagSearchResultBrandFragment;
import app.tagsearch.goods.TagSearchResultGoodsFragment;
import app.tagsearch.hashtag.TagSearchHashTagFragment;
import app.tagsearch.location.TagSearchResultLocationFragment;
import app.tagsearch.recommend.TagSearchRecommendFragment;
import app.tagsearch.user.TagSearchResultUserFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so an instance carries nothing between calls and the whole table lives in its
 * single method. Every entry uses the group string "app" and a key that begins with "/app/", so a
 * route added here under another prefix or group would break that pattern.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Fills atlas with put, so an entry already stored under the same key is replaced rather than
   * kept. Within this method each key appears once, so no line here overrides another. atlas must
   * not be null, because the first put would then throw NullPointerException. Routes without
   * parameters pass null instead of an empty map, so readers of a RouteMeta here must allow for
   * null. Each non-null parameter map is an anonymous HashMap subclass filled in an instance
   * initializer; as an inner class created in an instance method, it keeps a reference to this
   * group object.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry ends with the same two trailing arguments, -1 and -2147483648, which is
    // Integer.MIN_VALUE. Nothing here derives them, so a route that needs other values must spell
    // them out on its own line.
    atlas.put("/app/about_setting", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about_setting", "app", null, -1, -2147483648));
    // The key keeps the capital L of blackList, while the path stored in the RouteMeta is
    // "/app/account/blacklist". The same split between a mixed-case key and a lower-case stored
    // path recurs on accountSecurity, bindPhone, chargeList, guide/belreTro, hashtagList,
    // profile/chooseSchool, lite_exploreFeed and every tagSearch entry, so comparing a key with
    // its RouteMeta path as exact strings fails on those lines.
    atlas.put("/app/account/blackList", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/app/account/blacklist", "app", null, -1, -2147483648));
    // Parameter names are plain strings matched exactly, so enter_from here and enter_source on
    // the publish proxies are separate parameters, even though both carry code 8.
    atlas.put("/app/account/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/account/login", "app", new HashMap<String, Integer>() {{put("enter_from", 8); }}, -1, -2147483648));
    atlas.put("/app/accountSecurity", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/app/accountsecurity", "app", null, -1, -2147483648));
    // The album declares eight parameters. Five of them recur with the same codes on /app/publish
    // and /app/publish/video: CRAFT_ID, model_location, model_hash_tag, is_draft and creation_id.
    // START_INDEX with code 3 also recurs on /app/publish. Each map is a separate literal, so
    // changing a shared name's code here leaves the other routes unchanged unless they are edited
    // too.
    atlas.put("/app/album", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/app/album", "app", new HashMap<String, Integer>() {{put("CRAFT_ID", 4); put("START_INDEX", 3); put("model_location", 11); put("model_hash_tag", 11); put("is_draft", 0); put("PIC_MAX_NUM", 3); put("SELECT_VIDEO", 0); put("creation_id", 8); }}, -1, -2147483648));
    atlas.put("/app/at", RouteMeta.build(RouteType.ACTIVITY, AtActivity.class, "/app/at", "app", null, -1, -2147483648));
    // The key is "/app/bindPhone" but the stored path is "/app/bindphone". The entry declares
    // origin_phone with code 8 and need_verify with code 0.
    atlas.put("/app/bindPhone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/app/bindphone", "app", new HashMap<String, Integer>() {{put("origin_phone", 8); put("need_verify", 0); }}, -1, -2147483648));
    atlas.put("/app/chargeList", RouteMeta.build(RouteType.ACTIVITY, ChargeListActivity.class, "/app/chargelist", "app", new HashMap<String, Integer>() {{put("feed_item_id", 8); }}, -1, -2147483648));
    // The key "chatroom" is bound to HashTagChatActivity only on this line, so renaming either
    // side means editing it here. Of its seven parameters, comment_id with code 8 has the same
    // name and code as on /app/detail and /app/hashtag.
    atlas.put("/app/chatroom", RouteMeta.build(RouteType.ACTIVITY, HashTagChatActivity.class, "/app/chatroom", "app", new HashMap<String, Integer>() {{put("icon_source", 8); put("group_member_count", 8); put("group_avartar_url", 8); put("show_reminder", 0); put("group_name", 8); put("group_id", 8); put("comment_id", 8); }}, -1, -2147483648));
    // This is the largest parameter map in the table, with fifteen names. HashMap keeps no
    // insertion order, so the order written here has no effect on reads. tab_id and tab_name with
    // code 8 also appear on /app/profile, /app/profile/guest and the lite_exploreFeed tab
    // fragment.
    atlas.put("/app/detail", RouteMeta.build(RouteType.ACTIVITY, DetailActivity.class, "/app/detail", "app", new HashMap<String, Integer>() {{put("load_type", 3); put("open_comment", 0); put("from_push", 0); put("item_id", 8); put("open_up", 0); put("from_route", 8); put("comment_id", 8); put("tab_id", 8); put("view_model_id", 8); put("from_ai_collection", 0); put("tab_name", 8); put("up_text", 8); put("author_id", 8); put("from_column_type", 3); put("up_status", 3); }}, -1, -2147483648));
    // The image and video detail fragments declare the same three parameters with the same codes:
    // feed, from_garneBex and from_route.
    atlas.put("/app/detail/image", RouteMeta.build(RouteType.FRAGMENT, ImageDetailFragment.class, "/app/detail/image", "app", new HashMap<String, Integer>() {{put("feed", 11); put("from_garneBex", 0); put("from_route", 8); }}, -1, -2147483648));
    // A fragment route with no parameters, so its RouteMeta carries null rather than an empty map.
    atlas.put("/app/detail/profile/wrapper", RouteMeta.build(RouteType.FRAGMENT, DetailProfileWrapperFragment.class, "/app/detail/profile/wrapper", "app", null, -1, -2147483648));
    // log_params with code 10 appears on no other route in this table. position with code 3
    // matches the author header fragment below, and author_id with code 8 matches /app/detail.
    atlas.put("/app/detail/pure", RouteMeta.build(RouteType.ACTIVITY, PureImageViewerActivity.class, "/app/detail/pure", "app", new HashMap<String, Integer>() {{put("feed_data", 11); put("download_status", 0); put("has_number", 0); put("log_params", 10); put("position", 3); put("author_id", 8); }}, -1, -2147483648));
    atlas.put("/app/detail/video", RouteMeta.build(RouteType.FRAGMENT, VideoDetailFragment.class, "/app/detail/video", "app", new HashMap<String, Integer>() {{put("feed", 11); put("from_garneBex", 0); put("from_route", 8); }}, -1, -2147483648));
    // from_route with code 8 is shared with /app/detail and the image and video detail fragments.
    // refresh_enable, with code 0, is declared only here.
    atlas.put("/app/detail/wrapper", RouteMeta.build(RouteType.FRAGMENT, DetailFragment.class, "/app/detail/wrapper", "app", new HashMap<String, Integer>() {{put("from_route", 8); put("refresh_enable", 0); }}, -1, -2147483648));
    // The author header takes feed and position, while the group header below takes feed alone.
    // Both use code 11 for feed, as the image and video detail fragments do.
    atlas.put("/app/detail/wrapper/header/author", RouteMeta.build(RouteType.FRAGMENT, DetailHeaderFragment.class, "/app/detail/wrapper/header/author", "app", new HashMap<String, Integer>() {{put("feed", 11); put("position", 3); }}, -1, -2147483648));
    atlas.put("/app/detail/wrapper/header/group", RouteMeta.build(RouteType.FRAGMENT, DetailHeaderGroupFragment.class, "/app/detail/wrapper/header/group", "app", new HashMap<String, Integer>() {{put("feed", 11); }}, -1, -2147483648));
    // The key and the stored path are identical here because the key is already lower case.
    atlas.put("/app/error/error_manager", RouteMeta.build(RouteType.ACTIVITY, ErrorManagerActivity.class, "/app/error/error_manager", "app", null, -1, -2147483648));
    // service_id uses code 3. bug_content is lower case here, so it is a different parameter from
    // BUG_CONTENT on /app/profile/edit_name.
    atlas.put("/app/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/app/feedback", "app", new HashMap<String, Integer>() {{put("bug_content", 8); put("account_id", 8); put("service_id", 3); }}, -1, -2147483648));
    atlas.put("/app/feedback_about", RouteMeta.build(RouteType.ACTIVITY, AboutFeedBackActivity.class, "/app/feedback_about", "app", null, -1, -2147483648));
    // The key keeps belreTro in mixed case, while the stored path is "/app/guide/belretro".
    atlas.put("/app/guide/belreTro", RouteMeta.build(RouteType.ACTIVITY, BelreTroActivity.class, "/app/guide/belretro", "app", null, -1, -2147483648));
    // The hashtag activity shares open_comment with code 0 and comment_id with code 8 with
    // /app/detail. sub_page recurs on /app/location, /app/main and /app/relation.
    atlas.put("/app/hashtag", RouteMeta.build(RouteType.ACTIVITY, HashTagActivity.class, "/app/hashtag", "app", new HashMap<String, Integer>() {{put("open_comment", 0); put("hashtag_id", 8); put("sub_page", 8); put("comment_id", 8); put("hashtag_name", 8); }}, -1, -2147483648));
    // The chat button fragment takes a single parameter, hash_tag_comment, with code 11.
    atlas.put("/app/hashtag/chat_button", RouteMeta.build(RouteType.FRAGMENT, HashTagChatButtonFragment.class, "/app/hashtag/chat_button", "app", new HashMap<String, Integer>() {{put("hash_tag_comment", 11); }}, -1, -2147483648));
    atlas.put("/app/hashtag/heat", RouteMeta.build(RouteType.FRAGMENT, HashTagHeatFragment.class, "/app/hashtag/heat", "app", null, -1, -2147483648));
    atlas.put("/app/hashtag/latest", RouteMeta.build(RouteType.FRAGMENT, LatestHashtagFragment.class, "/app/hashtag/latest", "app", null, -1, -2147483648));
    // "/app/hashtagList", "/app/hashtag_member" and "/app/hashtag" are unrelated keys. A map
    // lookup compares whole strings, so sharing a prefix links none of them.
    atlas.put("/app/hashtagList", RouteMeta.build(RouteType.ACTIVITY, HashTagListActivity.class, "/app/hashtaglist", "app", new HashMap<String, Integer>() {{put("gender", 8); put("current_user_id", 8); }}, -1, -2147483648));
    atlas.put("/app/hashtag_member", RouteMeta.build(RouteType.ACTIVITY, HashTagMemberListActivity.class, "/app/hashtag_member", "app", new HashMap<String, Integer>() {{put("hashtag_id", 8); }}, -1, -2147483648));
    // The three im routes take no parameters, so their parameter maps are null.
    atlas.put("/app/im/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/app/im/chat", "app", null, -1, -2147483648));
    atlas.put("/app/im/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/app/im/conversation", "app", null, -1, -2147483648));
    atlas.put("/app/im/notice", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/app/im/notice", "app", null, -1, -2147483648));
    // This is the only PROVIDER entry in the table. JsonServiceImpl is registered as a service
    // rather than a screen, and like the other parameterless routes it passes null for the
    // parameter map.
    atlas.put("/app/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/json", "app", null, -1, -2147483648));
    atlas.put("/app/lab_setting", RouteMeta.build(RouteType.ACTIVITY, LabActivity.class, "/app/lab_setting", "app", null, -1, -2147483648));
    // The location activity mirrors the hashtag activity: a name, a sub_page and an id, each with
    // code 8. Its two child fragments follow on the next lines.
    atlas.put("/app/location", RouteMeta.build(RouteType.ACTIVITY, PoiActivity.class, "/app/location", "app", new HashMap<String, Integer>() {{put("location_name", 8); put("sub_page", 8); put("location_id", 8); }}, -1, -2147483648));
    atlas.put("/app/location/heat", RouteMeta.build(RouteType.FRAGMENT, PoiHeatFragment.class, "/app/location/heat", "app", null, -1, -2147483648));
    atlas.put("/app/location/latest", RouteMeta.build(RouteType.FRAGMENT, PoiLatestFragment.class, "/app/location/latest", "app", null, -1, -2147483648));
    // The main activity declares only sub_page, with code 8.
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", new HashMap<String, Integer>() {{put("sub_page", 8); }}, -1, -2147483648));
    // garnebex and garnebex/channel are separate flat keys. Neither entry depends on the other
    // being present.
    atlas.put("/app/main/garnebex", RouteMeta.build(RouteType.FRAGMENT, GarneBexFragment.class, "/app/main/garnebex", "app", null, -1, -2147483648));
    atlas.put("/app/main/garnebex/channel", RouteMeta.build(RouteType.FRAGMENT, ChannelListFragment.class, "/app/main/garnebex/channel", "app", null, -1, -2147483648));
    // Routes under /app/main/content look nested only in their text. The map itself is flat, so an
    // entry such as "/app/main/content/feed/follow" does not require "/app/main/content/feed" to
    // exist.
    atlas.put("/app/main/content", RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/app/main/content", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/explore", RouteMeta.build(RouteType.FRAGMENT, DiscoveryFragment.class, "/app/main/content/explore", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/explore/hashtag", RouteMeta.build(RouteType.FRAGMENT, DiscoveryHashTagFragment.class, "/app/main/content/explore/hashtag", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/explore/long_video_tab", RouteMeta.build(RouteType.FRAGMENT, ExploreLongVideoTabFragment.class, "/app/main/content/explore/long_video_tab", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/feed", RouteMeta.build(RouteType.FRAGMENT, FeedFragment.class, "/app/main/content/feed", "app", null, -1, -2147483648));
    // The follow, recommend and recommend/tab fragments all declare main_container_tab with code
    // 11 and top_padding with code 3. Follow alone adds show_title, and /app/sub declares
    // main_container_tab by itself.
    atlas.put("/app/main/content/feed/follow", RouteMeta.build(RouteType.FRAGMENT, FollowFragment.class, "/app/main/content/feed/follow", "app", new HashMap<String, Integer>() {{put("main_container_tab", 11); put("show_title", 0); put("top_padding", 3); }}, -1, -2147483648));
    atlas.put("/app/main/content/feed/recommend", RouteMeta.build(RouteType.FRAGMENT, RecommendFragment.class, "/app/main/content/feed/recommend", "app", new HashMap<String, Integer>() {{put("main_container_tab", 11); put("top_padding", 3); }}, -1, -2147483648));
    atlas.put("/app/main/content/feed/recommend/tab", RouteMeta.build(RouteType.FRAGMENT, RecommendTabFragment.class, "/app/main/content/feed/recommend/tab", "app", new HashMap<String, Integer>() {{put("main_container_tab", 11); put("top_padding", 3); }}, -1, -2147483648));
    // lite_explore and lite_exploreFeed are distinct keys bound to different fragment classes.
    // Only the second has a mixed-case key with a lower-case stored path.
    atlas.put("/app/main/content/lite_explore", RouteMeta.build(RouteType.FRAGMENT, LiteExploreFragment.class, "/app/main/content/lite_explore", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/lite_exploreFeed", RouteMeta.build(RouteType.FRAGMENT, LiteDiscoveryFeedFragment.class, "/app/main/content/lite_explorefeed", "app", null, -1, -2147483648));
    // This key is bound to LongVideoFeedFragment, whose name does not follow the key. Only this
    // line ties the two together. It declares tab_id and tab_name with code 8.
    atlas.put("/app/main/content/lite_exploreFeed/tab", RouteMeta.build(RouteType.FRAGMENT, LongVideoFeedFragment.class, "/app/main/content/lite_explorefeed/tab", "app", new HashMap<String, Integer>() {{put("tab_id", 8); put("tab_name", 8); }}, -1, -2147483648));
    atlas.put("/app/main/content/message", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/app/main/content/message", "app", null, -1, -2147483648));
    // The five profile content fragments below take no parameters, so each passes null.
    atlas.put("/app/main/content/profile/about", RouteMeta.build(RouteType.FRAGMENT, AboutFragment.class, "/app/main/content/profile/about", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/profile/collected", RouteMeta.build(RouteType.FRAGMENT, CollectedFragment.class, "/app/main/content/profile/collected", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/profile/me", RouteMeta.build(RouteType.FRAGMENT, ProfileMeFragment.class, "/app/main/content/profile/me", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/profile/need_login", RouteMeta.build(RouteType.FRAGMENT, NeedLoginFragment.class, "/app/main/content/profile/need_login", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/profile/published", RouteMeta.build(RouteType.FRAGMENT, PublishedFragment.class, "/app/main/content/profile/published", "app", null, -1, -2147483648));
    // The profile activity and the /app/profile/guest fragment declare the same tab_id, user_id
    // and tab_name with code 8. The fragment alone adds home_profile.
    atlas.put("/app/profile", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/app/profile", "app", new HashMap<String, Integer>() {{put("tab_id", 8); put("user_id", 8); put("tab_name", 8); }}, -1, -2147483648));
    // The key keeps the capital S of chooseSchool, while the stored path is
    // "/app/profile/chooseschool".
    atlas.put("/app/profile/chooseSchool", RouteMeta.build(RouteType.ACTIVITY, ChooseSchoolActivity.class, "/app/profile/chooseschool", "app", null, -1, -2147483648));
    atlas.put("/app/profile/edit", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/app/profile/edit", "app", null, -1, -2147483648));
    atlas.put("/app/profile/edit_content_private", RouteMeta.build(RouteType.ACTIVITY, EditContentPrivateActivity.class, "/app/profile/edit_content_private", "app", null, -1, -2147483648));
    atlas.put("/app/profile/edit_hlg_id", RouteMeta.build(RouteType.ACTIVITY, EditHlgIdActivity.class, "/app/profile/edit_hlg_id", "app", null, -1, -2147483648));
    // This entry is keyed under /app/profile but points at the EditNameActivity imported from the
    // setting.feedback package. Its upper-case names TEAM_PROJECT_ID, IS_EDIT and BUG_CONTENT are
    // matched exactly, so they never meet lower-case names such as bug_content.
    atlas.put("/app/profile/edit_name", RouteMeta.build(RouteType.ACTIVITY, EditNameActivity.class, "/app/profile/edit_name", "app", new HashMap<String, Integer>() {{put("TEAM_PROJECT_ID", 3); put("IS_EDIT", 0); put("BUG_CONTENT", 8); }}, -1, -2147483648));
    atlas.put("/app/profile/edit_nickname", RouteMeta.build(RouteType.ACTIVITY, EditNickNameActivity.class, "/app/profile/edit_nickname", "app", null, -1, -2147483648));
    // The guest fragment adds home_profile, with code 0, to the three parameters it shares with
    // /app/profile.
    atlas.put("/app/profile/guest", RouteMeta.build(RouteType.FRAGMENT, ProfileFragment.class, "/app/profile/guest", "app", new HashMap<String, Integer>() {{put("tab_id", 8); put("user_id", 8); put("tab_name", 8); put("home_profile", 0); }}, -1, -2147483648));
    // The liked activity and its feed fragment on the next line each declare only user_id, with
    // code 8.
    atlas.put("/app/profile/liked", RouteMeta.build(RouteType.ACTIVITY, LikedActivity.class, "/app/profile/liked", "app", new HashMap<String, Integer>() {{put("user_id", 8); }}, -1, -2147483648));
    atlas.put("/app/profile/liked/feed", RouteMeta.build(RouteType.FRAGMENT, LikedFeedFragment.class, "/app/profile/liked/feed", "app", new HashMap<String, Integer>() {{put("user_id", 8); }}, -1, -2147483648));
    // model_list with code 11 appears only on this route. The rest of its parameters overlap with
    // the album and video publish routes.
    atlas.put("/app/publish", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/app/publish", "app", new HashMap<String, Integer>() {{put("model_list", 11); put("CRAFT_ID", 4); put("model_location", 11); put("START_INDEX", 3); put("model_hash_tag", 11); put("is_draft", 0); put("creation_id", 8); }}, -1, -2147483648));
    // creation_id with code 8 matches the album, publish and video routes. CURRENT_HASH_TAG and
    // work_type are declared only here.
    atlas.put("/app/publish/hash_tag_add", RouteMeta.build(RouteType.ACTIVITY, HashTagAddActivity.class, "/app/publish/hash_tag_add", "app", new HashMap<String, Integer>() {{put("CURRENT_HASH_TAG", 11); put("work_type", 3); put("creation_id", 8); }}, -1, -2147483648));
    atlas.put("/app/publish/hash_tag_add/recommend", RouteMeta.build(RouteType.FRAGMENT, RecommendFragment2.class, "/app/publish/hash_tag_add/recommend", "app", null, -1, -2147483648));
    // The sub-group card fragment takes one parameter, TAG_GROUP, with code 11. Its sibling
    // recommend and search fragments take none.
    atlas.put("/app/publish/hash_tag_add/recommend/sub_group", RouteMeta.build(RouteType.FRAGMENT, HashTagSubGroupCardFragment.class, "/app/publish/hash_tag_add/recommend/sub_group", "app", new HashMap<String, Integer>() {{put("TAG_GROUP", 11); }}, -1, -2147483648));
    atlas.put("/app/publish/hash_tag_add/search", RouteMeta.build(RouteType.FRAGMENT, HashTagAddSearchFragment.class, "/app/publish/hash_tag_add/search", "app", null, -1, -2147483648));
    // create_id here and creation_id on the publish routes are different names. epoxyId with code
    // 8 is shared with the link and text editors.
    atlas.put("/app/publish/image/editor", RouteMeta.build(RouteType.ACTIVITY, ImageEditorActivity.class, "/app/publish/image/editor", "app", new HashMap<String, Integer>() {{put("create_id", 8); put("epoxyId", 8); put("onlyOpenEdit", 0); }}, -1, -2147483648));
    // cardIndex and direction both use code 3, and epoxyId matches the other two editors.
    atlas.put("/app/publish/link/editor", RouteMeta.build(RouteType.ACTIVITY, LinkEditorActivity.class, "/app/publish/link/editor", "app", new HashMap<String, Integer>() {{put("epoxyId", 8); put("cardIndex", 3); put("direction", 3); }}, -1, -2147483648));
    // The photo proxy and the general proxy on the next line share model_location, model_hash_tag
    // and enter_source. The general proxy adds video_cover_info with code 11.
    atlas.put("/app/publish/photoproxy", RouteMeta.build(RouteType.ACTIVITY, PhotoPublishProxyActivity.class, "/app/publish/photoproxy", "app", new HashMap<String, Integer>() {{put("model_location", 11); put("model_hash_tag", 11); put("enter_source", 8); }}, -1, -2147483648));
    atlas.put("/app/publish/proxy", RouteMeta.build(RouteType.ACTIVITY, PublishProxyActivity.class, "/app/publish/proxy", "app", new HashMap<String, Integer>() {{put("video_cover_info", 11); put("model_location", 11); put("model_hash_tag", 11); put("enter_source", 8); }}, -1, -2147483648));
    atlas.put("/app/publish/text/editor", RouteMeta.build(RouteType.ACTIVITY, TextEditorActivity.class, "/app/publish/text/editor", "app", new HashMap<String, Integer>() {{put("epoxyId", 8); put("enter_route", 8); }}, -1, -2147483648));
    // cover with code 8 and video_model with code 11 occur only on this route. Its other five
    // names repeat the album and publish entries.
    atlas.put("/app/publish/video", RouteMeta.build(RouteType.ACTIVITY, PublishVideoActivity.class, "/app/publish/video", "app", new HashMap<String, Integer>() {{put("CRAFT_ID", 4); put("cover", 8); put("model_location", 11); put("model_hash_tag", 11); put("is_draft", 0); put("video_model", 11); put("creation_id", 8); }}, -1, -2147483648));
    atlas.put("/app/rank/author", RouteMeta.build(RouteType.ACTIVITY, AuthorRankingActivity.class, "/app/rank/author", "app", null, -1, -2147483648));
    // tabId here is camel case, so it is a different parameter from the tab_id used on the detail
    // and profile routes.
    atlas.put("/app/rank/author/all", RouteMeta.build(RouteType.FRAGMENT, AuthorRankFragment.class, "/app/rank/author/all", "app", new HashMap<String, Integer>() {{put("tabId", 8); }}, -1, -2147483648));
    atlas.put("/app/rank/hashtag", RouteMeta.build(RouteType.ACTIVITY, HashTagRankingActivity.class, "/app/rank/hashtag", "app", null, -1, -2147483648));
    // The relation activity declares sub_page and user_id with code 8. Its fans and followed
    // fragments take no parameters.
    atlas.put("/app/relation", RouteMeta.build(RouteType.ACTIVITY, RelationActivity.class, "/app/relation", "app", new HashMap<String, Integer>() {{put("sub_page", 8); put("user_id", 8); }}, -1, -2147483648));
    atlas.put("/app/relation/fansfollows/fans", RouteMeta.build(RouteType.FRAGMENT, FansFragment.class, "/app/relation/fansfollows/fans", "app", null, -1, -2147483648));
    atlas.put("/app/relation/followed", RouteMeta.build(RouteType.FRAGMENT, RelationFollowedFragment.class, "/app/relation/followed", "app", null, -1, -2147483648));
    // The search activity takes one parameter, content, with code 8. The seven result fragments
    // that follow take none.
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/search", "app", new HashMap<String, Integer>() {{put("content", 8); }}, -1, -2147483648));
    atlas.put("/app/search/result", RouteMeta.build(RouteType.FRAGMENT, SearchResultFragment.class, "/app/search/result", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/all", RouteMeta.build(RouteType.FRAGMENT, SearchResultAllFragment.class, "/app/search/result/all", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/hashtag", RouteMeta.build(RouteType.FRAGMENT, SearchResultHashTagFragment.class, "/app/search/result/hashtag", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/recommend", RouteMeta.build(RouteType.FRAGMENT, SearchRecommendFragment.class, "/app/search/result/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/suggestion", RouteMeta.build(RouteType.FRAGMENT, SearchSuggestionFragment.class, "/app/search/result/suggestion", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/user", RouteMeta.build(RouteType.FRAGMENT, SearchResultUserFragment.class, "/app/search/result/user", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/work", RouteMeta.build(RouteType.FRAGMENT, SearchResultWorkFragment.class, "/app/search/result/work", "app", null, -1, -2147483648));
    // The settings activity and its two child screens carry no parameters, so each passes null.
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, -2147483648));
    atlas.put("/app/setting/config_manager", RouteMeta.build(RouteType.ACTIVITY, ConfigManagerActivity.class, "/app/setting/config_manager", "app", null, -1, -2147483648));
    atlas.put("/app/setting/edit_flutter_proxy", RouteMeta.build(RouteType.ACTIVITY, EditFlutterProxyActivity.class, "/app/setting/edit_flutter_proxy", "app", null, -1, -2147483648));
    // /app/sub declares main_container_tab with the same code 11 that the feed fragments use.
    atlas.put("/app/sub", RouteMeta.build(RouteType.ACTIVITY, SubRecommendActivity.class, "/app/sub", "app", new HashMap<String, Integer>() {{put("main_container_tab", 11); }}, -1, -2147483648));
    // Every tagSearch key keeps a capital S, while the stored paths use "/app/tagsearch". The
    // activity itself sits under a third spelling, "/app/tag_search", on the last line.
    atlas.put("/app/tagSearch/recommend", RouteMeta.build(RouteType.FRAGMENT, TagSearchRecommendFragment.class, "/app/tagsearch/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/tagSearch/result", RouteMeta.build(RouteType.FRAGMENT, TagSearchResultFragment.class, "/app/tagsearch/result", "app", null, -1, -2147483648));
    atlas.put("/app/tagSearch/result/all", RouteMeta.build(RouteType.FRAGMENT, TagSearchResultAllFragment.class, "/app/tagsearch/result/all", "app", null, -1, -2147483648));
    atlas.put("/app/tagSearch/result/brand", RouteMeta.build(RouteType.FRAGMENT, TagSearchResultBrandFragment.class, "/app/tagsearch/result/brand", "app", null, -1, -2147483648));
    atlas.put("/app/tagSearch/result/goods", RouteMeta.build(RouteType.FRAGMENT, TagSearchResultGoodsFragment.class, "/app/tagsearch/result/goods", "app", null, -1, -2147483648));
    atlas.put("/app/tagSearch/result/hashtag", RouteMeta.build(RouteType.FRAGMENT, TagSearchHashTagFragment.class, "/app/tagsearch/result/hashtag", "app", null, -1, -2147483648));
    atlas.put("/app/tagSearch/result/location", RouteMeta.build(RouteType.FRAGMENT, TagSearchResultLocationFragment.class, "/app/tagsearch/result/location", "app", null, -1, -2147483648));
    atlas.put("/app/tagSearch/result/user", RouteMeta.build(RouteType.FRAGMENT, TagSearchResultUserFragment.class, "/app/tagsearch/result/user", "app", null, -1, -2147483648));
    // This is the last entry. Its key and stored path match because it has no capital letters.
    atlas.put("/app/tag_search", RouteMeta.build(RouteType.ACTIVITY, TagSearchActivity.class, "/app/tag_search", "app", null, -1, -2147483648));
  }
}
