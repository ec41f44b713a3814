/*
 * Drives the gestures on video post 40004's page, which openVideoPost opens as if from a push with
 * the recommend channel's tab id. One test taps the video and drags the progress bar, expecting
 * the controls to cover the bottom bar and the time label to change. The other long-presses the
 * video, picks "not interested" in the feedback dialog and reads the server's list of such choices
 * over HTTP.
 */
package com.zensarel.hlg.detail;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video post page's gestures (app.detail.guide.DetailGestureListener): a tap shows the player's controls, where a drag on the progress bar seeks; a long press opens the post's menu. */
@RunWith(RobolectricTestRunner.class)
public class VideoGesturesTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    private static AppDriver openVideoPost() throws Exception {
        AppDriver d = new AppDriver();
        // opened from the recommend channel ("-3"), where the post's menu offers "not interested"
        ARouter.getInstance().build("/app/detail").withString("item_id", "40004").withString("tab_id", "-3").withBoolean("from_push", true).navigation(d.app());
        d.settle();
        d.waitFor(1500);
        return d;
    }

    @Test
    public void aTapShowsTheControlsAndADragOnTheBarSeeks() throws Exception {
        AppDriver d = openVideoPost();
        assertTrue(d.click("detailVideo"));
        d.waitFor(500);
        // find returns null when no shown, in-sight view has that id name, so null here means the
        // bottom bar is hidden or covered.
        assertNull("the controls cover the bottom bar: " + d.screen(), d.find("videoBottomView"));
        String left = ((TextView) d.find("detailTime")).getText().toString();
        // A rightward swipe starts at a fifth of the bar's visible width and moves 0.6 of the
        // window's width in ten 16 ms steps, then lets the fling settle for 60 frames.
        assertTrue(d.swipe("progressBar", "right"));
        d.waitFor(500);
        assertNotEquals("the time left moved to the dragged-to point", left, ((TextView) d.find("detailTime")).getText().toString());
    }

    @Test
    public void aLongPressOpensThePostsMenuAndNotInterestedReachesTheServer() throws Exception {
        AppDriver d = openVideoPost();
        assertTrue(d.longClick("detailVideo"));
        assertTrue(d.screen(), d.screen().contains("-- dialog com.zensarel.hlg.ui.components.dialog.FeedbackDialog"));
        assertTrue(d.click("un_interest_work"));
        d.waitFor(1000);
        // Backend.start() is used for its return value, the server's base URL; the list is read
        // from the server itself, so the check covers the request the dialog sent, not only the
        // UI.
        try (InputStream in = new URL(Backend.start() + "miniapp/feed/v1/uninterest/list").openStream()) {
            String list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(list, list.contains("2:40004"));
        }
    }
}
