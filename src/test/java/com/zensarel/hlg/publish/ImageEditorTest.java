package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.startup.PassportInitConfigImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.kwai.middleware.login.base.ResponseCallback;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.azeroth.PassportAzerothApiServiceImpl;
import java.util.Map;
import sdk.backend.StandInBackend;
import com.kwai.middleware.login.model.LoginInfo;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.MediaRows;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;
import com.zensarel.hlg.ui.publish.PublishActivity;
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The image editor: a tap on a picked image of the publish page opens it; a quarter turn and a tag put on the image there come back to the page's item and are published with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aTagPutOnTheImageComesBackToThePublishPage() throws Exception {
        AppDriver driver = new AppDriver();
        boolean[] done = {false};
        PassportManager.getInstance().init(new PassportInitConfigImpl(driver.app()));
        PassportManager.getInstance().setApiService(new PassportAzerothApiServiceImpl());
        PassportManager.getInstance().getPassportApiService().loginByPhone("+86", "13800000017", "123456", "", new ResponseCallback<LoginInfo>() {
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
        driver.click("IMG_0001.jpg");
        driver.click("完成");
        driver.waitFor(3000);
        PublishActivity page = (PublishActivity) driver.top();

        assertTrue(driver.screen(), driver.click("publishItemImage"));
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.top() instanceof ImageEditorActivity);

        // turned a quarter in the adjust bar, the saved image is turned (64x48 -> 48x64)
        driver.click("editButton");
        driver.click("rotateButton");
        driver.click("confirmButton");
        driver.waitFor(2000);
        assertTrue(driver.screen(), driver.click("tagButton"));
        driver.waitFor(1500);
        driver.type("searchEditText", "Blue ink sketch");
        driver.waitFor(1500);
        driver.click("locationContainer");
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.top() instanceof ImageEditorActivity);

        driver.click("closeButton");
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() == page);
        PublishEditModel item = page.getViewModel().getPublishComponents().getValue().getList().get(0);
        assertEquals(1, item.getImageModel().getStickers().size());
        assertEquals("Blue ink sketch", item.getImageModel().getStickers().get(0).getName());
        assertEquals(48, item.getImageModel().getWidth());
        assertEquals(64, item.getImageModel().getHeight());

        // published, the post's image carries the tag on the server
        driver.click("publishButton");
        driver.waitFor(6000);
        JsonObject mine = StandInBackend.post("/rest/profile/v1/itemList", Map.of("currentUid", uid, "pageSize", "20", "pageNo", "1"));
        assertTrue(mine.toString(), mine.toString().contains("Blue ink sketch"));
    }
}
