package com.zensarel.hlg.publish;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.publish.craft.storage.PublishCraft;
import com.google.gson.JsonObject;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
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
        Login.logIn(driver, "13800000016");
        String uid = UserManager.INSTANCE.getUserId();
        Publishing.pick(driver, "IMG_0003.jpg");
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
