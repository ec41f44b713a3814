// Temporary route table: the routes of ARouter$$Group$$app whose targets are in the build. It goes when
// ARouter$$Group$$app compiles whole. Regenerated from that table; edit that table, not this one.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import app.json.JsonServiceImpl;
import app.main.content.profile.NeedLoginFragment;
import app.publish.hashtag.add.recommend.RecommendFragment2;
import app.relation.fans.FansFragment;
import app.relation.fans.RelationFollowedFragment;
import app.search.recommend.SearchRecommendFragment;
import com.zensarel.hlg.ui.account.BlackListActivity;
import com.zensarel.hlg.ui.account.LoginActivity;
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButtonFragment;
import com.zensarel.hlg.ui.detail.ChargeListActivity;
import com.zensarel.hlg.ui.detail.cue.AtActivity;
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity;
import com.zensarel.hlg.ui.discovery.DiscoveryFragment;
import com.zensarel.hlg.ui.guide.BelreTroActivity;
import com.zensarel.hlg.ui.hashtag.HashTagListActivity;
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity;
import com.zensarel.hlg.ui.im.ChatActivity;
import com.zensarel.hlg.ui.im.ConversationActivity;
import com.zensarel.hlg.ui.main.MainFragment;
import com.zensarel.hlg.ui.main.SubRecommendActivity;
import com.zensarel.hlg.ui.notice.NoticeDetailActivity;
import com.zensarel.hlg.ui.poi.PoiActivity;
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity;
import com.zensarel.hlg.ui.profile.EditHlgIdActivity;
import com.zensarel.hlg.ui.profile.EditNickNameActivity;
import com.zensarel.hlg.ui.publish.AlbumActivity;
import com.zensarel.hlg.ui.publish.PhotoPublishProxyActivity;
import com.zensarel.hlg.ui.publish.PublishProxyActivity;
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupCardFragment;
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity;
import com.zensarel.hlg.ui.relation.LikedActivity;
import com.zensarel.hlg.ui.relation.RelationActivity;
import com.zensarel.hlg.ui.search.SearchActivity;
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment;
import com.zensarel.hlg.ui.setting.SettingActivity;
import com.zensarel.hlg.ui.setting.bindPhone.BindPhoneActivity;
import com.zensarel.hlg.ui.setting.configManager.ConfigManagerActivity;
import com.zensarel.hlg.ui.setting.feedback.AboutFeedBackActivity;
import com.zensarel.hlg.ui.setting.flutterProxy.EditFlutterProxyActivity;
import search.suggestion.SearchSuggestionFragment;
import java.util.HashMap;
import java.util.Map;

public class TemporaryRoutes implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/account/blackList", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/app/account/blacklist", "app", null, -1, -2147483648));
    atlas.put("/app/account/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/account/login", "app", new HashMap<String, Integer>() {{put("enter_from", 8); }}, -1, -2147483648));
    atlas.put("/app/album", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/app/album", "app", new HashMap<String, Integer>() {{put("CRAFT_ID", 4); put("START_INDEX", 3); put("model_location", 11); put("model_hash_tag", 11); put("is_draft", 0); put("PIC_MAX_NUM", 3); put("SELECT_VIDEO", 0); put("creation_id", 8); }}, -1, -2147483648));
    atlas.put("/app/at", RouteMeta.build(RouteType.ACTIVITY, AtActivity.class, "/app/at", "app", null, -1, -2147483648));
    atlas.put("/app/bindPhone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/app/bindphone", "app", new HashMap<String, Integer>() {{put("origin_phone", 8); put("need_verify", 0); }}, -1, -2147483648));
    atlas.put("/app/chargeList", RouteMeta.build(RouteType.ACTIVITY, ChargeListActivity.class, "/app/chargelist", "app", new HashMap<String, Integer>() {{put("feed_item_id", 8); }}, -1, -2147483648));
    atlas.put("/app/detail/pure", RouteMeta.build(RouteType.ACTIVITY, PureImageViewerActivity.class, "/app/detail/pure", "app", new HashMap<String, Integer>() {{put("feed_data", 11); put("download_status", 0); put("has_number", 0); put("log_params", 10); put("position", 3); put("author_id", 8); }}, -1, -2147483648));
    atlas.put("/app/feedback_about", RouteMeta.build(RouteType.ACTIVITY, AboutFeedBackActivity.class, "/app/feedback_about", "app", null, -1, -2147483648));
    atlas.put("/app/guide/belreTro", RouteMeta.build(RouteType.ACTIVITY, BelreTroActivity.class, "/app/guide/belretro", "app", null, -1, -2147483648));
    atlas.put("/app/hashtag/chat_button", RouteMeta.build(RouteType.FRAGMENT, HashTagChatButtonFragment.class, "/app/hashtag/chat_button", "app", new HashMap<String, Integer>() {{put("hash_tag_comment", 11); }}, -1, -2147483648));
    atlas.put("/app/hashtagList", RouteMeta.build(RouteType.ACTIVITY, HashTagListActivity.class, "/app/hashtaglist", "app", new HashMap<String, Integer>() {{put("gender", 8); put("current_user_id", 8); }}, -1, -2147483648));
    atlas.put("/app/hashtag_member", RouteMeta.build(RouteType.ACTIVITY, HashTagMemberListActivity.class, "/app/hashtag_member", "app", new HashMap<String, Integer>() {{put("hashtag_id", 8); }}, -1, -2147483648));
    atlas.put("/app/im/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/app/im/chat", "app", null, -1, -2147483648));
    atlas.put("/app/im/conversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/app/im/conversation", "app", null, -1, -2147483648));
    atlas.put("/app/im/notice", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/app/im/notice", "app", null, -1, -2147483648));
    atlas.put("/app/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/json", "app", null, -1, -2147483648));
    atlas.put("/app/location", RouteMeta.build(RouteType.ACTIVITY, PoiActivity.class, "/app/location", "app", new HashMap<String, Integer>() {{put("location_name", 8); put("sub_page", 8); put("location_id", 8); }}, -1, -2147483648));
    atlas.put("/app/main/content", RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/app/main/content", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/explore", RouteMeta.build(RouteType.FRAGMENT, DiscoveryFragment.class, "/app/main/content/explore", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/profile/need_login", RouteMeta.build(RouteType.FRAGMENT, NeedLoginFragment.class, "/app/main/content/profile/need_login", "app", null, -1, -2147483648));
    atlas.put("/app/profile/edit_content_private", RouteMeta.build(RouteType.ACTIVITY, EditContentPrivateActivity.class, "/app/profile/edit_content_private", "app", null, -1, -2147483648));
    atlas.put("/app/profile/edit_hlg_id", RouteMeta.build(RouteType.ACTIVITY, EditHlgIdActivity.class, "/app/profile/edit_hlg_id", "app", null, -1, -2147483648));
    atlas.put("/app/profile/edit_nickname", RouteMeta.build(RouteType.ACTIVITY, EditNickNameActivity.class, "/app/profile/edit_nickname", "app", null, -1, -2147483648));
    atlas.put("/app/profile/liked", RouteMeta.build(RouteType.ACTIVITY, LikedActivity.class, "/app/profile/liked", "app", new HashMap<String, Integer>() {{put("user_id", 8); }}, -1, -2147483648));
    atlas.put("/app/publish/hash_tag_add/recommend", RouteMeta.build(RouteType.FRAGMENT, RecommendFragment2.class, "/app/publish/hash_tag_add/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/publish/hash_tag_add/recommend/sub_group", RouteMeta.build(RouteType.FRAGMENT, HashTagSubGroupCardFragment.class, "/app/publish/hash_tag_add/recommend/sub_group", "app", new HashMap<String, Integer>() {{put("TAG_GROUP", 11); }}, -1, -2147483648));
    atlas.put("/app/publish/photoproxy", RouteMeta.build(RouteType.ACTIVITY, PhotoPublishProxyActivity.class, "/app/publish/photoproxy", "app", new HashMap<String, Integer>() {{put("model_location", 11); put("model_hash_tag", 11); put("enter_source", 8); }}, -1, -2147483648));
    atlas.put("/app/publish/proxy", RouteMeta.build(RouteType.ACTIVITY, PublishProxyActivity.class, "/app/publish/proxy", "app", new HashMap<String, Integer>() {{put("video_cover_info", 11); put("model_location", 11); put("model_hash_tag", 11); put("enter_source", 8); }}, -1, -2147483648));
    atlas.put("/app/rank/hashtag", RouteMeta.build(RouteType.ACTIVITY, HashTagRankingActivity.class, "/app/rank/hashtag", "app", null, -1, -2147483648));
    atlas.put("/app/relation", RouteMeta.build(RouteType.ACTIVITY, RelationActivity.class, "/app/relation", "app", new HashMap<String, Integer>() {{put("sub_page", 8); put("user_id", 8); }}, -1, -2147483648));
    atlas.put("/app/relation/fansfollows/fans", RouteMeta.build(RouteType.FRAGMENT, FansFragment.class, "/app/relation/fansfollows/fans", "app", null, -1, -2147483648));
    atlas.put("/app/relation/followed", RouteMeta.build(RouteType.FRAGMENT, RelationFollowedFragment.class, "/app/relation/followed", "app", null, -1, -2147483648));
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/search", "app", new HashMap<String, Integer>() {{put("content", 8); }}, -1, -2147483648));
    atlas.put("/app/search/result/hashtag", RouteMeta.build(RouteType.FRAGMENT, SearchResultHashTagFragment.class, "/app/search/result/hashtag", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/recommend", RouteMeta.build(RouteType.FRAGMENT, SearchRecommendFragment.class, "/app/search/result/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/suggestion", RouteMeta.build(RouteType.FRAGMENT, SearchSuggestionFragment.class, "/app/search/result/suggestion", "app", null, -1, -2147483648));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, -2147483648));
    atlas.put("/app/setting/config_manager", RouteMeta.build(RouteType.ACTIVITY, ConfigManagerActivity.class, "/app/setting/config_manager", "app", null, -1, -2147483648));
    atlas.put("/app/setting/edit_flutter_proxy", RouteMeta.build(RouteType.ACTIVITY, EditFlutterProxyActivity.class, "/app/setting/edit_flutter_proxy", "app", null, -1, -2147483648));
    atlas.put("/app/sub", RouteMeta.build(RouteType.ACTIVITY, SubRecommendActivity.class, "/app/sub", "app", new HashMap<String, Integer>() {{put("main_container_tab", 11); }}, -1, -2147483648));
  }
}
