package com.zensarel.hlg.hashtag;

import com.zensarel.hlg.host.Login;
import androidx.viewpager.widget.ViewPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** A hashtag page: its header and, in its feed tabs, the hashtag's posts; joining and leaving; the chat button's live preview. */
@RunWith(RobolectricTestRunner.class)
public class HashTagPageTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void showsTheHashtagsPosts() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        // In the regex below, (?s) lets .* cross the dump's line breaks, so any one of Daily's
        // three titles anywhere on screen passes, while two other hashtags' titles must be absent.
        String screen = driver.screen();
        // Daily's posts (their order is by heat, which earlier tests change), none of another hashtag's
        assertTrue(screen, screen.contains("#headGroupName \"Daily\"") && screen.matches("(?s).*(Morning latte|Cat sketch|Rainy street).*")
                && !screen.contains("Ridge walk") && !screen.contains("Star trails"));
    }

    /**
     * Returns true as soon as the user's group list holds the hashtag id; an empty list gives
     * false.
     */
    private static boolean joined(String uid, String hashtagId) throws Exception {
        for (JsonElement g : StandInBackend.post("/rest/group/v1/list", java.util.Map.of("currentUid", uid)).getAsJsonArray("list")) {
            if (hashtagId.equals(g.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void joinsAndLeavesTheHashtag() throws Exception {
        AppDriver driver = new AppDriver();
        Login.keep("13800000004");
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20003")
                .withString("hashtag_name", "Drawing").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        // performClick calls the button's listener directly, without the driver's touch routing;
        // the wait after it lets the server round trip finish.
        driver.find("titleFollowButton").performClick();
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#titleFollowButton \"Following\""));
        assertTrue(joined("10004", "20003"));
        driver.find("titleFollowButton").performClick();
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#titleFollowButton \"Follow\""));
        assertFalse(joined("10004", "20003"));
    }

    /** A chat signal over the long link shows the unread count on the page's chat button. */
    @Test
    public void showsTheChatPreviewFromTheLongLink() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        // The payload is URL-encoded into the data parameter of the chat path, then dispatched as
        // UTF-8 bytes under the hashtag chat signal's name.
        String data = "{\"hashtagId\":\"20001\",\"unreadNum\":\"2\",\"commentCount\":1,\"open\":true,"
                + "\"commentList\":[{\"commentId\":\"c1\",\"comment\":\"See you at noon\"}]}";
        KwaiSignalManager.getInstance().dispatch("Push.HLG.HashtagChat",
                ("/app/hashtag/chat?data=" + java.net.URLEncoder.encode(data, "UTF-8")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        driver.waitFor(1500);
        // unreadNum "2" is what the red point must show, and the single comment's text is the
        // preview.
        assertTrue(driver.screen(), driver.screen().contains("#chatButtonRedPoint \"2\"") && driver.screen().contains("#userComment \"See you at noon\""));
    }

    /** The chip's sub page picks the tab, and a tapped tab stays selected. */
    @Test
    public void opensAndKeepsTheTabAskedFor() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20001")
                .withString("sub_page", "/app/hashtag/latest").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        ViewPager pager = (ViewPager) driver.find("groupFeedLayout");
        // sub_page set to the latest route must open the second tab, index 1.
        assertEquals(1, pager.getCurrentItem());
        // The tabs are found by their text, so these strings must match what the tab layout shows.
        driver.click("Hash tag tab hotest");
        driver.waitFor(500);
        assertEquals(0, pager.getCurrentItem());
        driver.click("Hash tag tab newest");
        driver.waitFor(500);
        assertEquals(1, pager.getCurrentItem());
    }

    /** A member sees "Following" from the page's own detail, with the header (heat and members) above the feed. */
    @Test
    public void showsTheMembershipInTheHeaderAboveTheFeed() throws Exception {
        AppDriver driver = new AppDriver();
        Login.logIn(driver, "13800000002");
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20002")
                .withString("hashtag_name", "Outdoors").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        String screen = driver.screen();
        // The heat may be any number, as other tests change it, but the member count after it must
        // be 1.
        assertTrue(screen, screen.contains("#titleFollowButton \"Following\"") && screen.matches("(?s).*#headGroupHot \"Group content \\d+ 1\".*"));
        int[] head = new int[2], feed = new int[2];
        driver.find("titleFollowButton").getLocationOnScreen(head);
        driver.find("groupFeedLayout").getLocationOnScreen(feed);
        // Compares y positions on the screen: the follow button must sit above the feed's top and
        // within the window's height.
        assertTrue(head[1] + " " + feed[1], head[1] < feed[1] && head[1] < driver.find("groupFeedLayout").getRootView().getHeight());
    }
}
