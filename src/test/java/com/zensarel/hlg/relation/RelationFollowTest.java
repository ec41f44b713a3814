package com.zensarel.hlg.relation;

import static org.junit.Assert.assertTrue;

import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.model.LoginInfo;
import com.zensarel.hlg.R;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Following someone from another user's followed list: one's own followed list has them afterwards. */
@RunWith(RobolectricTestRunner.class)
public class RelationFollowTest {
    @Test
    public void followFromAListIsKeptByTheServer() throws Exception {
        Backend.start();
        LoginInfo me = new LoginInfo();
        me.userID = "10001";
        UserManager.INSTANCE.getLoginInfoLiveData().setValue(me);
        AppDriver driver = new AppDriver();
        // Juniper (10003) follows Orbit (10004), whom 10001 does not follow yet.
        ARouter.getInstance().build("/app/relation").withString("user_id", "10003").navigation(driver.app());
        String screen = RelationActivityTest.awaitScreen(driver, "Orbit");
        assertTrue(screen, screen.contains("Orbit"));
        View row = (View) driver.find("Orbit").getParent();
        row.findViewById(R.id.fanFollow).performClick();
        driver.settle();
        driver.waitFor(1500);
        driver.back();
        ARouter.getInstance().build("/app/relation").withString("user_id", "10001").navigation(driver.app());
        screen = RelationActivityTest.awaitScreen(driver, "Orbit");
        assertTrue(screen, screen.contains("Orbit") && screen.contains("Pebble"));
    }
}
