package com.zensarel.hlg.hashtag;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.model.LoginInfo;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's own groups: the hashtags joined, each with a join/leave button. */
@RunWith(RobolectricTestRunner.class)
public class HashTagListTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void listsTheGroupsJoined() throws Exception {
        LoginInfo me = new LoginInfo();
        me.userID = "10001";
        me.passToken = "t";
        UserManager.INSTANCE.getLoginInfoLiveData().setValue(me);
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/hashtagList").withString("current_user_id", "10001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#hashTagName \"Daily\""));
    }
}
