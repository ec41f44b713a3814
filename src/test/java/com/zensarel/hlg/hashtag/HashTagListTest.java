package com.zensarel.hlg.hashtag;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user's own groups: the hashtags joined, each with a join/leave button; a tap on a group opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HashTagListTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void listsTheGroupsJoined() throws Exception {
        AppDriver driver = new AppDriver();
        Login.keep("13800000001");
        ARouter.getInstance().build("/app/hashtagList").withString("current_user_id", "10001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#hashTagName \"Daily\""));
        driver.click("Daily");
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#headGroupName \"Daily\""));
    }

    /** Another user's groups are titled by the gender the route passes. */
    @Test
    public void anotherUsersListIsTitledByGender() throws Exception {
        AppDriver driver = new AppDriver();
        Login.keep("13800000001");
        ARouter.getInstance().build("/app/hashtagList").withString("current_user_id", "10002").withString("gender", "女").navigation(driver.app());
        driver.settle();
        assertTrue(driver.screen(), driver.screen().contains("#groupTitle \"她加入的小组\""));
    }
}
