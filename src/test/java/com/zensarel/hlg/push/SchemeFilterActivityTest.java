package com.zensarel.hlg.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.ui.im.ChatActivity;
import com.zensarel.hlg.ui.scheme.H5Activity;
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push or deep link opens its target: an app link the screen of its route, a web link the web page. */
@RunWith(RobolectricTestRunner.class)
public class SchemeFilterActivityTest {
    private final AppDriver driver = new AppDriver();

    /** Opens the link as the app's own screens do, or (through the manifest's exported alias) as another app does. */
    private Intent open(String link, boolean fromOutside) throws Exception {
        driver.waitFor(300);
        String entry = fromOutside ? "com.zensarel.hlg.ui.scheme.SchemeLinkActivity" : SchemeFilterActivity.class.getName();
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(driver.app(), entry)).setup();
        driver.waitFor(500);
        return driver.top().getIntent();
    }

    @Test
    public void opensTheLinkedScreen() throws Exception {
        Intent chat = open("hlg://hlg/app/im/chat?targetId=10002", true);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hlg://hlg/app/im/chat?targetId=10002", chat.getStringExtra(ARouter.RAW_URI));
        // another app's web link opens no web page (the page's JS bridges are the app's own): the chat stays on top
        assertEquals(ChatActivity.class.getName(), open("https://example.com/event", true).getComponent().getClassName());
        Intent web = open("https://example.com/event", false);
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/event", web.getStringExtra(H5Activity.KEY_URL));
    }
}
