/*
 * Logs in, opens another user's profile by route and uses its more menu twice: first the block
 * item and its confirm dialog, checked by the success toast and by asking the backend directly,
 * then the report item, checked by the URL of the web page that opens. The test logs out at the
 * end, since UserManager state is shared between tests.
 */
package com.zensarel.hlg.share;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.R;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.scheme.H5Activity;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import sdk.backend.StandInBackend;

/** Another user's profile menu: block the author (the server keeps the block), then report the author (the report page opens). */
@RunWith(RobolectricTestRunner.class)
public class AuthorMenuTest {
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void blocksAndReportsTheAuthor() throws Exception {
        Login.logIn(d, "13800000001");
        ARouter.getInstance().build("/app/profile").withString("user_id", "10003").navigation(d.app());
        d.waitFor(2000);

        assertTrue(d.screen(), d.click("more"));
        assertTrue(d.screen(), d.click("Hlg menu add black"));
        assertTrue(d.screen(), d.click("Hlg menu report")); // the confirm dialog's button
        d.waitFor(1000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(d.app().getString(R.string.add_black_list_user_success)));
        // The backend is asked directly whether the block exists, and the block is removed at once
        // so it does not carry into later steps or tests.
        assertTrue(StandInBackend.post("relation/v1/blacklist/check", Collections.singletonMap("targetUserId", "10003")).get("blocked").getAsBoolean());
        StandInBackend.post("relation/v1/blacklist/remove", Collections.singletonMap("targetUserId", "10003"));

        assertTrue(d.screen(), d.click("more"));
        // The menu item and the confirm dialog's button carry the same label, so it is clicked
        // twice.
        assertTrue(d.screen(), d.click("Hlg menu report"));
        assertTrue(d.screen(), d.click("Hlg menu report"));
        d.waitFor(500);
        assertTrue(String.valueOf(d.top()), d.top() instanceof H5Activity);
        assertTrue(d.top().getIntent().getStringExtra(H5Activity.KEY_URL).endsWith("h5/report?userId=10003"));
        UserManager.INSTANCE.logout(d.app());
    }
}
