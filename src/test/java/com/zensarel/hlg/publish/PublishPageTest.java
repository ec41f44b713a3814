/*
 * Checks two publish-page rules, opening the page directly through its router path rather than
 * through the album. One test taps publish with no image and expects the refusal toast while the
 * page stays on top. The other passes a hashtag as JSON, deletes it, types a title and expects the
 * hashtag not to come back.
 */
package com.zensarel.hlg.publish;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.ui.publish.PublishActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The publish page: publishing with no image chosen is refused by the page's own check. */
@RunWith(RobolectricTestRunner.class)
public class PublishPageTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void publishingWithNothingChosenIsRefused() throws Exception {
        Publishing.signIn("10003");
        AppDriver driver = new AppDriver();
        // Only a creation id is passed, so the page opens with no image to publish.
        ARouter.getInstance().build("/app/publish").withString("creation_id", "c-empty").navigation(driver.app());
        driver.settle();
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity);
        assertTrue(driver.screen(), driver.click("publishButton"));
        // The latest toast's text is the failure message, so a different toast shows what appeared
        // instead.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("Need one image"));
        assertTrue(driver.top() instanceof PublishActivity);
    }

    @Test
    public void aRemovedHashtagStaysRemoved() throws Exception {
        Publishing.signIn("10003");
        AppDriver driver = new AppDriver();
        // The hashtag arrives as a JSON string with a name and an id, and the page shows the name
        // as the group title.
        ARouter.getInstance().build("/app/publish").withString("creation_id", "c-tag")
                .withString("model_hash_tag", "{\"name\":\"Daily\",\"id\":\"20001\"}").navigation(driver.app());
        driver.settle();
        assertTrue(driver.screen(), driver.screen().contains("#groupTitle \"Daily\""));
        assertTrue(driver.screen(), driver.click("groupDelete"));
        driver.settle();
        // the title row is bound again as the title is typed: the removed hashtag must not come back
        driver.type("publishTitleEdit", "Morning");
        driver.settle();
        // Looks for "Daily" anywhere in the dump, not only in the title row, so any leftover
        // binding fails the test.
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity && !driver.screen().contains("\"Daily\""));
    }
}
