package com.zensarel.hlg.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import app.share.platform.ShareLauncher;
import app.share.platform.ShareWechatProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import app.json.MoshiHolder;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.model.main.feed.Feed;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import sdk.backend.StandInBackend;

/** A post shared to WeChat from its share menu: link from the server, thumbnail saved, then the storage permission asked and allowed, then the share kit, which completes the share. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final AppDriver d = new AppDriver();
    private Feed feed;
    private FragmentActivity activity;

    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void sharesAPostToWeChat() throws Exception {
        openTheShareMenuOf("40001");
        assertTrue(d.screen(), d.click("shareItemContainer")); // the first share item: WeChat
        d.waitFor(3000);
        // The storage permission is asked while the loading dialog is up; the user allows it.
        assertTrue(d.screen(), d.answerPermissions(true));
        d.waitFor(1000);
        File thumb = ShareWechatProvider.INSTANCE.getShareFile(activity, feed);
        assertTrue(thumb.getPath(), thumb.length() > 0);
        // WeChat is taken as installed (share kit stand-in, as the sign-in stand-in): the share result callback reports success.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(activity.getString(R.string.share_success)));
    }

    /** The poster share (QQ zone): the server's link says shareType 3, so the poster with its QR code is composed and shared. */
    @Test
    public void sharesAPosterToQqZone() throws Exception {
        openTheShareMenuOf("40002");
        assertTrue(d.screen(), d.click(activity.getString(R.string.share_qq_zone)));
        d.waitFor(3000);
        d.answerPermissions(true);
        d.waitFor(1000);
        assertEquals(Integer.valueOf(3), app.share.platform.SharePosterBuilder.INSTANCE.getPlatformId());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(activity.getString(R.string.share_success)));
    }

    /** The post's share menu (the server's post), shown over a screen of the app. */
    private void openTheShareMenuOf(String itemId) throws Exception {
        JsonObject body = StandInBackend.post("feed/v1/detail", Collections.singletonMap("itemId", itemId));
        feed = MoshiHolder.INSTANCE.getMoshi().adapter(Feed.class).fromJson(body.getAsJsonArray("data").get(0).toString());
        ARouter.getInstance().build("/app/about_setting").navigation(d.app());
        d.settle();
        activity = (FragmentActivity) d.top();
        ShareLauncher.Companion.showFeedShareDialog(activity.getSupportFragmentManager(), activity, feed, false, false, false,
                new ArrayList<>(), null, null);
        d.settle();
    }
}
