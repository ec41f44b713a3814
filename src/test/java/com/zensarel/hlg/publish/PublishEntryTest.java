/*
 * Two tests open "+" while signed in as a fresh user: one picks two photos in the album, checks
 * the album's result list, then the publish page's items; the other takes a photo with the camera
 * and finds one item on the publish page. Both wait after leaving the album because the publish
 * page opens later.
 */
package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velbeno.gifshow.album.AlbumPickerActivity;
import com.velbeno.gifshow.models.QMedia;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.ui.publish.PublishActivity;
import java.io.File;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "+" with no draft opens the album, which lists the media store's photos and video and returns the picked ones (they open on the publish page as items), or a photo taken with the camera. */
@RunWith(RobolectricTestRunner.class)
public class PublishEntryTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void plusOpensTheAlbum() throws Exception {
        Publishing.signIn("10001");
        AppDriver driver = new AppDriver();
        Publishing.plus(driver);
        assertTrue(driver.screen(), driver.top() instanceof AlbumPickerActivity);
        // The video is listed with its duration.
        assertTrue(driver.screen(), driver.screen().contains("IMG_0001.jpg") && driver.screen().contains("VID_0001.mp4 (8s)"));
        // Click order sets pick order, so IMG_0002.jpg comes first in the result list.
        driver.click("IMG_0002.jpg");
        driver.click("IMG_0001.jpg");
        // Held before 完成, since the album stops being on top once it finishes.
        Activity album = driver.top();
        driver.click("完成");
        List<?> picked = (List<?>) shadowOf(album).getResultIntent().getSerializableExtra("album_data_list");
        assertEquals(2, picked.size());
        assertEquals("IMG_0002.jpg", new File(((QMedia) picked.get(0)).path).getName());
        // They open on the publish page as its items (which saves this user's draft before the next test signs in).
        driver.waitFor(3000);
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("#publishTitleEdit"));
        // With limit -1 split keeps trailing empty pieces, so pieces minus one is the count: two
        // markers give three pieces, hence 2.
        assertEquals(screen, 2, screen.split("#thumbnailImage", -1).length - 1);
        assertEquals(2, ((PublishActivity) driver.top()).getViewModel().getSelectedCount());
    }

    @Test
    public void aPhotoTakenWithTheCameraOpensOnThePublishPage() throws Exception {
        Publishing.signIn("10008");
        AppDriver driver = new AppDriver();
        // Granted before "+" so neither the album nor the camera stops on a permission request.
        shadowOf(driver.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        Publishing.plus(driver);
        assertTrue(driver.screen(), driver.click("album_take_picture_layout"));
        driver.waitFor(1000);
        // Waited for first, since the camera screen opens a moment after the tap.
        assertTrue(driver.screen(), driver.click("Shutter"));
        driver.waitFor(3000);
        assertTrue(driver.screen(), driver.top() instanceof PublishActivity);
        assertEquals(1, ((PublishActivity) driver.top()).getViewModel().getSelectedCount());
    }
}
