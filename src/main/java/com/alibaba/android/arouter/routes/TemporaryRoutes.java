// Temporary route table: the routes of ARouter$$Group$$app whose targets are in the build. It goes when
// ARouter$$Group$$app compiles whole. Regenerated from that table; edit that table, not this one.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import app.json.JsonServiceImpl;
import app.main.content.profile.NeedLoginFragment;
import app.search.recommend.SearchRecommendFragment;
import com.zensarel.hlg.ui.account.BlackListActivity;
import com.zensarel.hlg.ui.components.hashtag.HashTagChatButtonFragment;
import com.zensarel.hlg.ui.guide.BelreTroActivity;
import com.zensarel.hlg.ui.hashtag.HashTagListActivity;
import com.zensarel.hlg.ui.im.ChatActivity;
import com.zensarel.hlg.ui.main.SubRecommendActivity;
import com.zensarel.hlg.ui.notice.NoticeDetailActivity;
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity;
import com.zensarel.hlg.ui.search.SearchActivity;
import com.zensarel.hlg.ui.setting.feedback.AboutFeedBackActivity;
import search.suggestion.SearchSuggestionFragment;
import java.util.HashMap;
import java.util.Map;

public class TemporaryRoutes implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/account/blackList", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/app/account/blacklist", "app", null, -1, -2147483648));
    atlas.put("/app/feedback_about", RouteMeta.build(RouteType.ACTIVITY, AboutFeedBackActivity.class, "/app/feedback_about", "app", null, -1, -2147483648));
    atlas.put("/app/guide/belreTro", RouteMeta.build(RouteType.ACTIVITY, BelreTroActivity.class, "/app/guide/belretro", "app", null, -1, -2147483648));
    atlas.put("/app/hashtag/chat_button", RouteMeta.build(RouteType.FRAGMENT, HashTagChatButtonFragment.class, "/app/hashtag/chat_button", "app", new HashMap<String, Integer>() {{put("hash_tag_comment", 11); }}, -1, -2147483648));
    atlas.put("/app/hashtagList", RouteMeta.build(RouteType.ACTIVITY, HashTagListActivity.class, "/app/hashtaglist", "app", new HashMap<String, Integer>() {{put("gender", 8); put("current_user_id", 8); }}, -1, -2147483648));
    atlas.put("/app/im/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/app/im/chat", "app", null, -1, -2147483648));
    atlas.put("/app/im/notice", RouteMeta.build(RouteType.ACTIVITY, NoticeDetailActivity.class, "/app/im/notice", "app", null, -1, -2147483648));
    atlas.put("/app/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/json", "app", null, -1, -2147483648));
    atlas.put("/app/main/content/profile/need_login", RouteMeta.build(RouteType.FRAGMENT, NeedLoginFragment.class, "/app/main/content/profile/need_login", "app", null, -1, -2147483648));
    atlas.put("/app/rank/hashtag", RouteMeta.build(RouteType.ACTIVITY, HashTagRankingActivity.class, "/app/rank/hashtag", "app", null, -1, -2147483648));
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/search", "app", new HashMap<String, Integer>() {{put("content", 8); }}, -1, -2147483648));
    atlas.put("/app/search/result/recommend", RouteMeta.build(RouteType.FRAGMENT, SearchRecommendFragment.class, "/app/search/result/recommend", "app", null, -1, -2147483648));
    atlas.put("/app/search/result/suggestion", RouteMeta.build(RouteType.FRAGMENT, SearchSuggestionFragment.class, "/app/search/result/suggestion", "app", null, -1, -2147483648));
    atlas.put("/app/sub", RouteMeta.build(RouteType.ACTIVITY, SubRecommendActivity.class, "/app/sub", "app", new HashMap<String, Integer>() {{put("main_container_tab", 11); }}, -1, -2147483648));
  }
}
