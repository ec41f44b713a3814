package com.zensarel.hlg.main;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velbeno.gifshow.album.AlbumPickerActivity;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.profile.ProfilePageTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "+" on the home feed opens publishing (the album, as the new user has no draft). */
@RunWith(RobolectricTestRunner.class)
public class PlusPublishTest {
    @Test
    public void plusOpensPublishing() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        ProfilePageTest.logIn(d, "13900000061");
        ARouter.getInstance().build("/app/main").navigation();
        d.waitFor(2500);
        assertTrue(d.click("sendButton"));
        d.waitFor(2000);
        assertTrue(d.screen(), d.top() instanceof AlbumPickerActivity);
    }
}
