package com.zensarel.hlg.main;

import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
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
}
