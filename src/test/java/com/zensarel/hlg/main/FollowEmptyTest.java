package com.zensarel.hlg.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new user follows nobody: the following feed is empty and shows the server's recommended users instead. */
@RunWith(RobolectricTestRunner.class)
public class FollowEmptyTest {
    @Test
    public void anEmptyFollowingFeedShowsRecommendedUsers() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000062");
        assertTrue(d.screen(), d.click("Follow"));
        d.waitFor(2500);
        assertTrue(d.screen(), d.screen().contains("#recommendName \""));
    }

    /** The first load ends the page's spinner, so a pull (the refresh layout's listener) after following someone shows their posts. */
    @Test
    public void aPullAfterFollowingShowsTheirPosts() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000732");
        assertTrue(d.screen(), d.click("Follow"));
        d.waitFor(2500);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) d.find("refreshLayout");
        assertFalse(refresh.isRefreshing());
        java.util.regex.Matcher first = java.util.regex.Pattern.compile("#recommendName (\"[^\"]+\")").matcher(d.screen());
        assertTrue(d.screen(), first.find()); // the most liked creator first: other tests' likes may change who
        assertTrue(d.screen(), d.click("recommendFollow"));
        d.waitFor(1000);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        d.waitFor(2500);
        assertTrue(d.screen(), d.screen().contains("#feedNickName " + first.group(1)));
        assertFalse(refresh.isRefreshing());
    }
}
