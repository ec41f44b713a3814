package com.zensarel.hlg.publish;

import static org.junit.Assert.assertTrue;

import app.publish.craft.storage.PublishCraft;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.model.LoginInfo;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.MediaRows;
import com.zensarel.hlg.ui.publish.PublishActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving the publish page: the exit dialog's confirm keeps the draft and closes the page; "+" then reopens the draft. */
@RunWith(RobolectricTestRunner.class)
public class PublishExitDialogTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void confirmKeepsTheDraftAndPlusReopensIt() throws Exception {
        LoginInfo me = new LoginInfo();
        me.userID = "10009";
        me.passToken = "pass-10009";
        UserManager.INSTANCE.getLoginInfoLiveData().setValue(me);
        AppDriver driver = new AppDriver();
        MediaRows.install(driver.app());
        ARouter.getInstance().build("/app/publish/proxy").navigation(driver.app());
        driver.settle();
        driver.waitFor(2000);
        driver.click("IMG_0002.jpg");
        driver.click("完成");
        driver.waitFor(3000);
        PublishActivity page = (PublishActivity) driver.top();
        driver.back();
        assertTrue(driver.screen(), driver.click("confirmButton"));
        driver.waitFor(1000);
        assertTrue(page.isFinishing());
        assertTrue(PublishCraft.INSTANCE.hasCrafts());

        ARouter.getInstance().build("/app/publish/proxy").navigation(driver.app());
        driver.settle();
        driver.waitFor(3000);
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity && driver.top() != page);
        assertTrue(driver.screen(), driver.screen().contains("#thumbnailImage"));
    }
}
