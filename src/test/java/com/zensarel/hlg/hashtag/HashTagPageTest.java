package com.zensarel.hlg.hashtag;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hashtag page: its header and, in its feed tabs, the hashtag's posts. */
@RunWith(RobolectricTestRunner.class)
public class HashTagPageTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void showsTheHashtagsPosts() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("#headGroupName \"Daily\"") && screen.contains("Morning latte"));
    }
}
