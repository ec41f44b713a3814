package com.zensarel.hlg.hashtag;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hashtag's members: the group's users, one row each. */
@RunWith(RobolectricTestRunner.class)
public class HashTagMemberListTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void listsTheMembersOfAGroup() throws Exception {
        AppDriver driver = new AppDriver();
        // The route takes only the hashtag id, and no sign-in happens first.
        ARouter.getInstance().build("/app/hashtag_member").withString("hashtag_id", "20001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Maple") && screen.contains("Pebble") && screen.contains("Juniper"));
    }
}
