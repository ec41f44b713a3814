package com.zensarel.hlg.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An image post opened from a push (/app/detail, push flow): its pages, hashtag and place from the server; its hashtag opens the hashtag page. */
@RunWith(RobolectricTestRunner.class)
public class ImagePostTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void opensAnImagePostFromAPushAndItsHashtag() throws Exception {
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/detail").withString("item_id", "40002").withBoolean("from_push", true).navigation(d.app());
        d.settle();
        d.waitFor(2500);
        String screen = d.screen();
        assertTrue(screen, screen.contains("\"Ridge walk\"") && screen.contains("\"Outdoors\"") && screen.contains("\"Hill Lookout\""));
        assertTrue(screen, screen.contains("#detailImage"));
        assertTrue(screen, screen.contains("#detailLikeCount \"1\"") && screen.contains("#tvCollectCount \"0\""));
        assertTrue(screen, d.click("detailTag"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.screen().startsWith("== com.zensarel.hlg.ui.hashtag.HashTagActivity"));
    }

    /** A post's link card opens the link in the app's web page. */
    @Test
    public void opensALinkCardOfAPost() throws Exception {
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/detail").withString("item_id", "40003").withBoolean("from_push", true).navigation(d.app());
        d.settle();
        d.waitFor(2500);
        ((androidx.recyclerview.widget.RecyclerView) d.find("imageRecyclerView")).scrollToPosition(4);
        d.settle();
        assertTrue(d.screen(), d.click("How to sketch a cat"));
        d.waitFor(1000);
        assertTrue(d.screen(), d.top() instanceof com.zensarel.hlg.ui.scheme.H5Activity);
        assertEquals("https://example.org/cat-sketching", d.top().getIntent().getStringExtra(com.zensarel.hlg.ui.scheme.H5Activity.KEY_URL));
    }

    /** Scrolled down to its likers and comments, an image post shows its "more comments" row (the row's root is its holder). */
    @Test
    public void showsTheMoreCommentsRowOfAPost() throws Exception {
        AppDriver d = open("40003");
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) d.find("imageRecyclerView");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.settle();
        assertTrue(d.screen(), d.screen().contains("#commentMoreHolder") && d.screen().contains("#commentMore "));
        assertTrue("no Comment band over the button row: " + d.screen(), d.screen().contains("#buttons")
                && !d.screen().matches("(?s).*\\n( *)CommentImageButton #commentLayout\\n(\\1 .*\\n)*\\1DetailBottomView #buttons\\n.*"));
    }

    private static AppDriver open(String itemId) throws Exception {
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/detail").withString("item_id", itemId).navigation(d.app());
        d.settle();
        d.waitFor(2500);
        return d;
    }

    /** The post's place chip opens the place's page. */
    @Test
    public void thePlaceChipOpensThePlace() throws Exception {
        AppDriver d = open("40002");
        assertTrue(d.screen(), d.click("Hill Lookout"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.top() instanceof com.zensarel.hlg.ui.poi.PoiActivity && d.screen().contains("#locationName \"Hill Lookout\""));
    }

    /** The post header's hashtag row (its heat and place in the heat ranking) opens the hashtag page with the hashtag's posts. */
    @Test
    public void theHeaderHashtagOpensItsPage() throws Exception {
        AppDriver d = open("40002");
        assertTrue(d.screen(), d.screen().matches("(?s).*#hashTagHot \"Hashtag popular \\d+ No\\.\\d+\".*"));
        assertTrue(d.screen(), d.click("headContainer"));
        d.waitFor(2000);
        assertTrue(d.screen(), d.top() instanceof com.zensarel.hlg.ui.hashtag.HashTagActivity && d.screen().contains("#feedTitle \"") && !d.screen().contains("#errorContainer"));
    }
}
