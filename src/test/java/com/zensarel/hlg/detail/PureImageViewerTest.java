/*
 * Opens image post 40002 as if from a push, taps its detailImage and expects
 * PureImageViewerActivity on top, showing the first of two images with the counter "1/2". It then
 * grants storage permissions, taps the download icon and polls the app's cache directory until a
 * file appears. Last, it hides the overlay, which must hide the download icon without finishing
 * the viewer.
 */
package com.zensarel.hlg.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tap on an image of the image post page opens the post's images full screen at the tapped one; the shown image downloads for saving. */
@RunWith(RobolectricTestRunner.class)
public class PureImageViewerTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void showsImagesFullScreenAndDownloadsOne() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/detail").withString("item_id", "40002").withBoolean("from_push", true).navigation(driver.app());
        driver.settle();
        driver.waitFor(2500);
        assertTrue(driver.screen(), driver.click("detailImage"));
        driver.waitFor(1000);
        assertTrue(driver.screen(), driver.top() instanceof PureImageViewerActivity);
        PureImageViewerActivity viewer = (PureImageViewerActivity) driver.top();
        assertEquals(2, viewer.<ViewPager>findViewById(R.id.imagePager).getAdapter().getCount());
        assertEquals(0, viewer.<ViewPager>findViewById(R.id.imagePager).getCurrentItem());
        assertTrue(viewer.findViewById(R.id.imageNumber).isShown());
        assertEquals("1/2", ((android.widget.TextView) viewer.findViewById(R.id.imageNumber)).getText().toString());

        // Granted up front, so the download does not wait on the system's permission dialog, which
        // the driver leaves unanswered until answerPermissions is called.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(driver.click("downloadIcon"));
        File dir = new File(driver.app().getCacheDir(), "publish_cache_dir");
        // Polls at 100 ms for at most 100 rounds (about 10 s); listFiles gives null while the
        // directory does not exist yet, so both null and empty count as not yet downloaded.
        for (int i = 0; i < 100 && (dir.listFiles() == null || dir.listFiles().length == 0); i++) driver.waitFor(100);
        File[] cached = dir.listFiles();
        assertTrue(driver.screen(), cached != null && cached.length > 0);

        viewer.hideOverlay();
        assertEquals(View.GONE, viewer.findViewById(R.id.downloadIcon).getVisibility());
        assertFalse(viewer.isFinishing());
    }
}
