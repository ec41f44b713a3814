// Temporary route table: the routes of ARouter$$Group$$app whose targets are in the build. It goes when
// ARouter$$Group$$app compiles whole. Regenerated from that table; edit that table, not this one.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import app.json.JsonServiceImpl;
import app.main.content.profile.NeedLoginFragment;
import app.publish.hashtag.add.recommend.RecommendFragment2;
import com.zensarel.hlg.ui.account.BlackListActivity;
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButtonFragment;
import com.zensarel.hlg.ui.guide.BelreTroActivity;
import com.zensarel.hlg.ui.im.ChatActivity;
import com.zensarel.hlg.ui.main.SubRecommendActivity;
import com.zensarel.hlg.ui.notice.NoticeDetailActivity;
import com.zensarel.hlg.ui.publish.AlbumActivity;
import com.zensarel.hlg.ui.publish.PhotoPublishProxyActivity;
import com.zensarel.hlg.ui.publish.PublishProxyActivity;
import com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup.HashTagSubGroupCardFragment;
import com.zensarel.hlg.ui.setting.feedback.AboutFeedBackActivity;
import java.util.HashMap;
import java.util.Map;

public class TemporaryRoutes implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/account/blackList", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/app/account/blacklist", "app", null, -1, -2147483648));
    atlas.put("/app/album", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/app/album", "app", new HashMap<String, Integer>() {{put("CRAFT_ID", 4); put("START_INDEX", 3); put("model_location", 11); put("model_hash_tag", 11); put("is_draft", 0); put("PIC_MAX_NUM", 3); put("SELECT_VIDEO", 0); put("creation_id", 8); }}, -1, -2147483648));
    atlas.put("/app/feedback_about", RouteMeta.build(RouteType.ACTIVITY, AboutFeedBackActivity.class, "/app/feedback_about", "app", null, -1, -2147483648));
    atlas.put("/app/guide/belreTro", RouteMeta.build(RouteType.ACTIVITY, BelreTroActivity.class, "/app/guide/belretro", "app", null, -1, -2147483648));
    atlas.put("/app/hashtag/chat_button", RouteMeta.build(RouteType.FRAGMENT, HashTagChatButtonFragment.class, "/app/hashtag/chat_button", "app", new HashMap<String, Integer>() {{put("hash_tag_comment", 11); }}, -1, -2147483648));
    atlas.put("/app/im/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/app/im/chat", "app", null, -1, -2147483648));
    atlas.put("/app/im/notice", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/app/im/notice", "app", null, -1, -2147483648));
    atlas.put("/app/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/json", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/profile/need_login", RouteMeta.build(RouteType.FRAGMENT, NeedLoginFragment.class, "/app/main/content/profile/need_login", "app", null, -1, -2147483648));
    atlas.put("/app/publish/hash_tag_add/recommend", RouteMeta.build(RouteType.FRAGMENT, RecommendFragment2.class, "/app/publish/hash_tag_add/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/publish/hash_tag_add/recommend/sub_group", RouteMeta.build(RouteType.FRAGMENT, HashTagSubGroupCardFragment.class, "/app/publish/hash_tag_add/recommend/sub_group", "app", new HashMap<String, Integer>() {{put("TAG_GROUP", 11); }}, -1, -2147483648));
    atlas.put("/app/publish/photoproxy", RouteMeta.build(RouteType.ACTIVITY, PhotoPublishProxyActivity.class, "/app/publish/photoproxy", "app", new HashMap<String, Integer>() {{put("model_location", 11); put("model_hash_tag", 11); put("enter_source", 8); }}, -1, -2147483648));
    atlas.put("/app/publish/proxy", RouteMeta.build(RouteType.ACTIVITY, PublishProxyActivity.class, "/app/publish/proxy", "app", new HashMap<String, Integer>() {{put("video_cover_info", 11); put("model_location", 11); put("model_hash_tag", 11); put("enter_source", 8); }}, -1, -2147483648));
    atlas.put("/app/sub", RouteMeta.build(RouteType.ACTIVITY, SubRecommendActivity.class, "/app/sub", "app", new HashMap<String, Integer>() {{put("main_container_tab", 11); }}, -1, -2147483648));
  }
}
