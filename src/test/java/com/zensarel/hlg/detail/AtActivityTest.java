package com.zensarel.hlg.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.model.LoginInfo;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.detail.cue.AtActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The @mention picker lists the people one follows or is followed by, and hands the picked one back. */
@RunWith(RobolectricTestRunner.class)
public class AtActivityTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void picksAFriendToMention() throws Exception {
        LoginInfo me = new LoginInfo();
        me.userID = "10001";
        UserManager.INSTANCE.getLoginInfoLiveData().setValue(me);
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/at").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        Activity at = driver.top();
        assertTrue(at instanceof AtActivity);
        assertTrue(driver.screen(), driver.screen().contains("Pebble"));
        ((View) driver.find("Pebble").getParent()).performClick();
        driver.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(at).getResultCode());
        assertTrue(shadowOf(at).getResultIntent().getStringExtra("userinfo").contains("10002"));
    }
}
