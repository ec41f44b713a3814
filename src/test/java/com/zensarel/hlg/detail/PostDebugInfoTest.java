/*
 * Opens the debug dialog for post 40001 on a bare Robolectric FragmentActivity. It then polls the
 * driver's text dump of the screen until the dialog's serverExtra field holds text, and checks
 * that the dialog is listed and that the text names the post and its like count.
 */
package com.zensarel.hlg.detail;

import static org.junit.Assert.assertTrue;
import androidx.fragment.app.FragmentActivity;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.components.debug.DebugDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A post's debug dialog shows what the server holds about the post. */
@RunWith(RobolectricTestRunner.class)
public class PostDebugInfoTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void showsThePostsDebugInfoFromTheServer() throws Exception {
        AppDriver d = new AppDriver();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new DebugDialog(host, "Morning latte", "40001", "", 1).show();
        // The server's answer comes in asynchronously, so this polls up to 30 times at 200 ms
        // (about 6 s of looper clock) and stops early once the field shows; if it never shows, the
        // asserts below report the whole screen.
        for (int i = 0; i < 30 && !d.screen().contains("#serverExtra \""); i++) d.waitFor(200);
        String screen = d.screen();
        assertTrue(screen, screen.contains("-- dialog com.zensarel.hlg.ui.components.debug.DebugDialog"));
        assertTrue(screen, screen.contains("#serverExtra \"post 40001 ") && screen.contains("likes=2"));
    }
}
