/*
 * Checks that album grid thumbnails are loaded through Glide: a photo's name view is found, its
 * parent searched for the previewer image, and a Glide custom view target tag on that image counts
 * as a request.
 */
package com.zensarel.hlg.publish;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The album SDK set up at start (AlbumInitTask) loads the album page's thumbnails with the app's image loader (Glide). */
@RunWith(RobolectricTestRunner.class)
public class AlbumThumbnailTest {
    /**
     * Runs once, before any test signs in.
     */
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void theAlbumShowsEachPhotosThumbnail() throws Exception {
        Publishing.signIn("10097");
        AppDriver driver = new AppDriver();
        Publishing.plus(driver);
        // Gives the grid time to list media and start its loads.
        driver.waitFor(1000);
        View item = driver.find("IMG_0001.jpg");
        assertNotNull(driver.screen(), item);
        // The thumbnail is a sibling of the name view, so the lookup goes through the parent.
        ImageView thumb = (ImageView) ((ViewGroup) item.getParent()).findViewById(com.zensarel.hlg.R.id.previewer);
        assertNotNull(driver.screen(), thumb.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)); // Glide's request
    }
}
