package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the main screen a swipe left from the video channel turns the outer pager to the shown post's author's profile
 * (DetailProfileWrapperFragment on the activity's FeedDetailViewModel). A pager sets up its page when its scroll
 * ends, which needs the screen drawn, so the test draws it before the swipe and while the pager settles, as the start
 * command does after each command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorSwipeTest {
    @Test
    public void swipeLeftShowsTheAuthorsProfile() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13800000001");
        assertTrue(d.screen(), d.click("Video"));
        d.waitFor(2500);
        File png = File.createTempFile("author-swipe", ".png");
        d.savePng(png); // the tab pager ends its scroll to the video tab, else it takes the swipe
        assertTrue(d.screen(), d.swipe("main_view_pager", "left"));
        for (int i = 0; i < 2; i++) {
            d.waitFor(1000);
            d.savePng(png);
        }
        d.waitFor(2000);
        assertEquals(d.screen(), "Pebble", ((TextView) d.find("authorProfileContainer").findViewById(R.id.profileHeadName)).getText().toString());
    }
}
