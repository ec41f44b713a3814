/*
 * Opens video post 40004 as if from a push and checks in the driver's screen dump that it plays,
 * with no play button or loading animation. A raw down and up pair on the video pauses it, after
 * which the time label must hold still for 1.5 s. Tapping detailPlay resumes playback, and the
 * label must then move. A second test taps the post's place chip and expects PoiActivity on top.
 */
package com.zensarel.hlg.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A video post opened from a push (/app/detail): its page plays, a tap pauses it (and shows the controls with the time left), the play button plays it again and the time runs down; its place opens. */
@RunWith(RobolectricTestRunner.class)
public class VideoPostTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void playsPausesAndResumesAVideoPost() throws Exception {
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/detail").withString("item_id", "40004").withBoolean("from_push", true).navigation(d.app());
        d.settle();
        d.waitFor(1500);
        String screen = d.screen();
        assertTrue(screen, screen.contains("\"Star trails\"") && screen.contains("#detailVideo") && screen.contains("#likeLayout"));
        assertFalse("playing: no play button", d.find("detailPlay") != null);
        assertFalse("playing: no loading box " + screen, screen.contains("#loadingLottie"));

        View video = d.find("detailVideo");
        long t = SystemClock.uptimeMillis();
        // The events go straight to the video view instead of through the driver's click, so no
        // double-tap wait is added; both carry the same down time t and the up is stamped 50 ms
        // later, so the pair reads as a short tap.
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        d.waitFor(1000);
        assertTrue("a tap pauses: " + d.screen(), d.find("detailPlay") != null);
        String paused = ((android.widget.TextView) d.find("detailTime")).getText().toString();
        d.waitFor(1500);
        // Two reads 1.5 s of clock apart must match; waitFor also moves the main looper's clock,
        // so a video that was still playing would have changed the label.
        assertTrue("paused: the time stays", paused.equals(((android.widget.TextView) d.find("detailTime")).getText().toString()));

        assertTrue(d.click("detailPlay"));
        d.waitFor(1000);
        assertFalse("the play button plays again", d.find("detailPlay") != null);
        d.waitFor(1000);
        assertNotEquals("the time left (shown with the controls the tap showed) runs down while playing", paused, ((android.widget.TextView) d.find("detailTime")).getText().toString());
    }

    /** The video post's place chip opens the place's page (/app/location). */
    @Test
    public void opensThePlaceOfAVideoPost() throws Exception {
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/detail").withString("item_id", "40004").withBoolean("from_push", true).navigation(d.app());
        d.settle();
        d.waitFor(1500);
        // click finds the chip by its text and taps the clickable view that holds it.
        assertTrue(d.screen(), d.click("Hill Lookout"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.screen().startsWith("== com.zensarel.hlg.ui.poi.PoiActivity"));
    }
}
