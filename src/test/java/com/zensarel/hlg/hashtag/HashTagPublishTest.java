/*
 * Opens hashtag 20001's page, empties the queue of started activities that Robolectric keeps, taps
 * the publish button and takes the next started intent. That intent must target
 * PublishProxyActivity and carry the hashtag as model_hash_tag, with its id and name in it.
 */
package com.zensarel.hlg.hashtag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.publish.PublishProxyActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hashtag page's publish button opens publishing (its entry, /app/publish/proxy) with the hashtag chosen. */
@RunWith(RobolectricTestRunner.class)
public class HashTagPublishTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void publishesIntoTheHashtag() throws Exception {
        AppDriver driver = new AppDriver();
        Login.keep("13800000001");
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20001").navigation(driver.app());
        driver.settle();
        driver.waitFor(1500);
        assertTrue(driver.screen(), driver.screen().contains("#headGroupName \"Daily\""));
        // Empties the started-activity queue so the next read can only be the tap's intent; this
        // works because performClick is not followed by settle, which would take it off the queue
        // and start it.
        while (shadowOf(driver.app()).getNextStartedActivity() != null) { }
        driver.find("groupSendButton").performClick();
        Intent started = shadowOf(driver.app()).getNextStartedActivity();
        assertTrue(String.valueOf(started), started != null
                && PublishProxyActivity.class.getName().equals(started.getComponent().getClassName()));
        String hashTag = started.getStringExtra("model_hash_tag");
        assertTrue(String.valueOf(hashTag), hashTag != null && hashTag.contains("20001") && hashTag.contains("Daily"));
    }
}
