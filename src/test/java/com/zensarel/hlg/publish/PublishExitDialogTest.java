/*
 * Drives the publish page's exit flow end to end: it signs in, picks an image to open the page,
 * backs out and confirms, then checks that the page finishes while a draft stays stored. It then
 * taps plus and expects a different publish page that shows the thumbnail.
 */
package com.zensarel.hlg.publish;

import static org.junit.Assert.assertTrue;

import app.publish.craft.storage.PublishCraft;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.ui.publish.PublishActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving the publish page: the exit dialog's confirm keeps the draft and closes the page; "+" then reopens the draft. */
@RunWith(RobolectricTestRunner.class)
public class PublishExitDialogTest {
    /**
     * Starts the backend once for the class, before any test runs.
     */
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void confirmKeepsTheDraftAndPlusReopensIt() throws Exception {
        Publishing.signIn("10009");
        AppDriver driver = new AppDriver();
        PublishActivity page = (PublishActivity) Publishing.pick(driver, "IMG_0002.jpg");
        driver.back();
        // The screen dump is the failure message, so a missing confirm button shows what was on
        // screen instead.
        assertTrue(driver.screen(), driver.click("confirmButton"));
        driver.waitFor(1000);
        assertTrue(page.isFinishing());
        assertTrue(PublishCraft.INSTANCE.hasCrafts());

        Publishing.plus(driver);
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity && driver.top() != page);
        assertTrue(driver.screen(), driver.screen().contains("#thumbnailImage"));
    }
}
