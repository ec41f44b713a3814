/*
 * Likes the feed's first post directly on the server, then pulls the recommended list down and
 * compares that post's like count before and after the pull. Only the reload can carry the
 * server's new count into the view model.
 */
package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.model.main.feed.Feed;
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendTabFragment;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** A finger's pull on the recommended feed reloads it once the spinner has come down: a like given meanwhile shows after the pull. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshTest {
    @Test
    public void aPullReloadsTheFeed() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000081");
        RecommendTabFragment home = RecommendFeedTest.homeRecommend(((FragmentActivity) d.top()).getSupportFragmentManager().getFragments());
        Feed first = home.getViewModel().getFeedList().getValue().get(0);
        // The like bypasses the UI, so the list in memory keeps the old count until it reloads.
        StandInBackend.post("/rest/interact/v1/like", Map.of("itemId", first.getItemId(), "ud", UserManager.INSTANCE.getUserId()));

        d.swipe("refreshLayout", "down");
        d.waitFor(1500);
        Feed again = null;
        for (Feed f : home.getViewModel().getFeedList().getValue()) if (f.getItemId().equals(first.getItemId())) again = f;
        // The counts are strings; with 7 likes before the pull, the reloaded entry must show 8.
        assertEquals(Integer.parseInt(first.getDiggCount()) + 1, Integer.parseInt(again.getDiggCount()));
    }
}
