/*
 * Starts the backend and logs in to the main screen inside the test, opens a post's detail by
 * route, opens its share sheet and taps the feedback item; the opened page must be H5Activity with
 * a URL holding the feedback path.
 */
package com.zensarel.hlg.share;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.ui.scheme.H5Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post's share sheet: its feedback item opens the feedback web page. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedbackTest {
    @Test
    public void feedbackOpensTheFeedbackPage() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13800000001");
        ARouter.getInstance().build("/app/detail").withString("item_id", "40002").navigation(d.app());
        d.waitFor(2000);
        assertTrue(d.screen(), d.click("shareLayout"));
        assertTrue(d.screen(), d.click("Share feedback"));
        // The top activity is the failure message, so a wrong page is named in the report.
        assertTrue(String.valueOf(d.top()), d.top() instanceof H5Activity);
        assertTrue(d.top().getIntent().getStringExtra(H5Activity.KEY_URL).contains("/feedback/"));
    }
}
