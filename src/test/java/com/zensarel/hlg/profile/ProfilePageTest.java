package com.zensarel.hlg.profile;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.relation.RelationActivityTest;
import com.zensarel.hlg.ui.im.ChatActivity;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's profile (/app/profile) and what it leads to, driven as a person would. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {
    private final AppDriver d = new AppDriver();

    public static String get(String path) throws Exception {
        try (InputStream in = new URL(Backend.start() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static int chargeTotal(String profileJson) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"chargeTotalCount\"\\s*:\\s*\"?(\\d+)").matcher(profileJson);
        assertTrue(profileJson, m.find());
        return Integer.parseInt(m.group(1));
    }

    private String openProfile(String userId, String awaited) throws Exception {
        ARouter.getInstance().build("/app/profile").withString("user_id", userId).navigation(d.app());
        return RelationActivityTest.awaitScreen(d, awaited);
    }

    @Test
    public void anotherUsersProfileShowsItsHeaderAndPublishedPosts() throws Exception {
        Backend.start();
        Login.logIn(d, "13800138301");
        openProfile("10001", "Rainy street");
        // The header's request may answer after the published tab's.
        String screen = RelationActivityTest.awaitScreen(d, "HlgId hlg10001");
        // Header row (the server's nickname and ID) and the published tab's newest post, with no error view under it.
        assertTrue(screen, screen.contains("profileName \"Maple\"") && screen.contains("hlgId \"HlgId hlg10001\"")
                && screen.contains("feedTitle \"Rainy street\"") && !screen.contains("errorContainer"));
        // The tab's empty view shows only for an empty list.
        assertTrue(screen, !screen.contains("publishWork"));
    }

    /** A new user's own published tab shows its empty view in place of the list, and it leads to publishing. */
    @Test
    public void anEmptyPublishedTabLeadsToPublishing() throws Exception {
        Backend.start();
        Login.logIn(d, "13800138309");
        String screen = openProfile(com.zensarel.hlg.base.UserManager.INSTANCE.currentUserId(), "Publish your first work");
        assertTrue(screen, !screen.contains("footerText"));
        com.zensarel.hlg.host.MediaRows.install(d.app());
        assertTrue(d.screen(), d.click("publishWork"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.top() instanceof com.velbeno.gifshow.album.AlbumPickerActivity);
    }

    /** A profile tab's list takes the layout of the response's column type, and scrolling to its end loads the next page. */
    @Test
    public void scrollingThePublishedTabToItsEndLoadsTheNextPage() throws Exception {
        Backend.start();
        Login.logIn(d, "13800138306");
        String me = com.zensarel.hlg.base.UserManager.INSTANCE.currentUserId();
        for (int i = 1; i <= 25; i++) {
            Backend.as("13800138306", "publish/v1/item", "content", String.format("Walk %02d", i));
        }
        String screen = openProfile(me, "Walk 25");
        assertTrue(screen, !screen.contains("\"Walk 01\""));
        // A fling to the end of the list: it settles on the last card, then a drag up lets it go idle there.
        for (int i = 0; i < 5 && !screen.contains("\"Walk 01\""); i++) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) d.find("mainList");
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            d.swipe("mainList", "up");
            d.waitFor(500);
            list.scrollToPosition(list.getAdapter().getItemCount() - 2); // the last card, above the list's footer
            d.settle();
            screen = d.screen();
        }
        assertTrue(screen, screen.contains("feedTitle \"Walk 01\""));
    }

    @Test
    public void theLikedListShowsThePostsAUserLiked() throws Exception {
        Backend.start();
        ARouter.getInstance().build("/app/profile/liked").withString("user_id", "10001").navigation(d.app());
        String screen = RelationActivityTest.awaitScreen(d, "Ridge walk");
        assertTrue(screen, screen.contains("Ridge walk") && !screen.contains("Morning latte"));
    }

    @Test
    public void chargingAUserIsKeptByTheServer() throws Exception {
        Backend.start();
        Login.logIn(d, "13800138302");
        openProfile("10004", "Orbit");
        int before = chargeTotal(get("profile/v1/detail?currentUid=10004"));
        assertTrue(d.screen(), d.click("chargeLayout"));
        d.waitFor(1500);
        assertTrue(d.screen(), chargeTotal(get("profile/v1/detail?currentUid=10004")) == before + 1);
    }

    @Test
    public void theMessageButtonOpensAChatWithTheUser() throws Exception {
        Backend.start();
        Login.logIn(d, "13800138303");
        openProfile("10003", "Juniper");
        assertTrue(d.screen(), d.click("profileMessage"));
        d.waitFor(500);
        assertTrue(d.screen(), d.top() instanceof ChatActivity);
    }
}
