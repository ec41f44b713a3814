/*
 * Drives the album picker's preview from "+" to the publish page, asserting on the driver's text
 * dump of the screen, so most checks are substring matches or index comparisons within that dump.
 * Order matters: the preview is opened, turned and used to pick before the grid is checked, and
 * the publish page is checked only after a wait.
 */
package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbeno.gifshow.album.AlbumPickerActivity;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.ui.publish.PublishActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "+", a grid cell's picture opens its preview (the newest, the video); a swipe turns to the next photo, whose choose button picks it and closes the preview; it opens on the publish page. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPreviewTest {
    @Test
    public void aPhotoChosenInItsPreviewOpensOnThePublishPage() throws Exception {
        Backend.start();
        Publishing.signIn("10007");
        AppDriver driver = new AppDriver();
        Publishing.plus(driver);
        assertTrue(driver.screen(), driver.click("previewer"));
        // The preview opens on the video's name and shows no 完成 label, so this dump is the
        // preview's.
        assertTrue(driver.screen(), driver.screen().contains("\"VID_0001.mp4\"") && !driver.screen().contains("完成"));
        // A left swipe turns the pager one page on.
        assertTrue(driver.swipe("preview_viewpager", "left"));
        assertTrue(driver.screen(), driver.screen().contains("\"IMG_0003.jpg\""));
        assertTrue(driver.click("choice_circle_layout"));
        String grid = driver.screen();
        assertFalse(grid, grid.contains("#preview_viewpager"));
        // indexOf finds first occurrences, so a badge at 120 with the video at 80 and the photo at
        // 150 passes, while a badge at 160 fails.
        int one = grid.indexOf("#pick_num \"1\"");
        assertTrue(grid, one > grid.indexOf("VID_0001.mp4 (8s)") && one < grid.indexOf("IMG_0003.jpg"));
        assertTrue(driver.top() instanceof AlbumPickerActivity);
        driver.click("完成");
        driver.waitFor(3000);
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity);
        // A count of 1 means only the photo picked in the preview reached the page.
        assertEquals(1, ((PublishActivity) driver.top()).getViewModel().getSelectedCount());
    }
}
