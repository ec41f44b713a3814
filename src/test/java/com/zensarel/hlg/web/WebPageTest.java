/*
 * Opens About by its route and taps the user agreement entry. It then checks that an H5Activity
 * comes up, that its screen shows the agreement url from H5Urls, and that its web view last loaded
 * that same url.
 */
package com.zensarel.hlg.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import app.base.H5Urls;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.ui.scheme.H5Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The About page's user agreement entry opens the web page, which loads and shows its url. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final AppDriver d = new AppDriver();

    @Test
    public void aboutAgreementOpensTheWebPage() {
        ARouter.getInstance().build("/app/about_setting").navigation(d.app());
        d.settle();
        assertTrue(d.screen(), d.click("userPact"));
        String url = H5Urls.INSTANCE.userAgreementUrl();
        assertTrue(d.top() instanceof H5Activity);
        // The url must appear in the screen dump as well as being the url the web view loaded.
        assertTrue(d.screen(), d.screen().contains(url));
        WebView web = d.top().findViewById(R.id.yoda_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
