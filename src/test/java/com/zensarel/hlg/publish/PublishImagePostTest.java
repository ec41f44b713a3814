package com.zensarel.hlg.publish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.publish.craft.storage.PublishCraft;
import app.startup.PassportInitConfigImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.base.ResponseCallback;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.azeroth.PassportAzerothApiServiceImpl;
import com.google.gson.JsonObject;
import com.kwai.middleware.login.model.LoginInfo;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.MediaRows;
import com.zensarel.hlg.ui.main.MainActivity;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** An image post: picked in the album, published from the publish page; its image is uploaded, the post created on the server and shown on one's profile. */
@RunWith(RobolectricTestRunner.class)
public class PublishImagePostTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aPublishedImagePostReachesTheServerAndTheProfile() throws Exception {
        AppDriver driver = new AppDriver();
        boolean[] done = {false};
        PassportManager.getInstance().init(new PassportInitConfigImpl(driver.app()));
        PassportManager.getInstance().setApiService(new PassportAzerothApiServiceImpl());
        PassportManager.getInstance().getPassportApiService().loginByPhone("+86", "13800000016", "123456", "", new ResponseCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo info) { UserManager.INSTANCE.onLoginSuccess(info, "PHONE", "test"); done[0] = true; }
            @Override public void onFailed(Throwable t) { throw new AssertionError(t); }
        });
        driver.waitFor(1500);
        assertTrue(done[0]);
        String uid = UserManager.INSTANCE.getUserId();
        MediaRows.install(driver.app());
        ARouter.getInstance().build("/app/publish/proxy").navigation(driver.app());
        driver.settle();
        driver.waitFor(2000);
        driver.click("IMG_0003.jpg");
        driver.click("完成");
        driver.waitFor(3000);
        driver.click("publishButton");
        // The profile's publish bar shows the success label for 5 s, then hides.
        boolean success = false;
        for (int i = 0; i < 24 && !success; i++) { driver.waitFor(250); success = driver.screen().contains("#publishSuccessLabel"); }
        assertTrue(driver.screen(), driver.top() instanceof MainActivity);

        JsonObject mine = StandInBackend.post("/rest/profile/v1/itemList", Map.of("currentUid", uid, "pageSize", "20", "pageNo", "1"));
        assertTrue(mine.toString(), mine.toString().contains("media/u/"));
        assertTrue(success);
        assertFalse("the published draft is gone", PublishCraft.INSTANCE.hasCrafts());
    }
}
