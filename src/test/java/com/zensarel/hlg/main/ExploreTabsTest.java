/*
 * Three tests drive the explore screen against the local backend. Two build DiscoveryViewModel
 * directly on a bare FragmentActivity and poll its LiveData or its callback. The third opens the
 * main route on the discovery sub-page and inspects the ViewPager. Every wait on the server is a
 * bounded poll of at most 40 steps of 100 ms.
 */
package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.discovery.ui.DiscoveryViewModel;
import androidx.viewpager.widget.ViewPager;
import app.feed.list.FeedListState;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The explore screen's view model loads its tabs and its ranking cards from the server. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTabsTest {

    @Test
    public void loadsTabsAndCards() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Keyed to the activity's ViewModelStore, the model lives as long as that activity does.
        DiscoveryViewModel explore = new ViewModelProvider(activity.getViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(DiscoveryViewModel.class);
        com.zensarel.hlg.host.Backend.start();
        AppDriver driver = new AppDriver();
        // Both loads start before the poll below, so they run side by side.
        explore.updateTabList();
        explore.requestData(1);
        // Stops as soon as both LiveData hold a value, or after about four seconds; on timeout the
        // getValue() calls below throw a NullPointerException instead of failing with a message.
        for (int i = 0; i < 40 && (explore.getTabs().getValue() == null || explore.getDiscoveries().getValue() == null); i++) driver.waitFor(100);
        assertEquals("recommend", explore.getTabs().getValue().getDefaultTabId());
        assertFalse(explore.getTabs().getValue().getTabs().isEmpty());
        assertEquals(FeedListState.NORMAL, explore.getState().getValue());
        // The backend's data gives two ranking cards for this request.
        assertEquals(2, explore.getDiscoveries().getValue().size());
        // getValue() is unboxed to a boolean here, so a null loading value would throw rather than
        // fail.
        assertFalse(explore.getLoading().getValue());
    }

    /** The explore pager shows the server's two tabs (recommend "-5", hashtags "-7"); the hashtag tab lists the ranked authors with their hashtags. */
    @Test
    public void hashTagTabShowsTheRanking() throws Exception {
        com.zensarel.hlg.host.Backend.start();
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/main").withString("sub_page", "discovery").navigation();
        d.waitFor(2500);
        ViewPager pager = (ViewPager) d.find("viewPager");
        assertEquals(2, pager.getAdapter().getCount());
        // Passing false skips the scroll animation, so the second page is current at once and the
        // wait only covers its ranking load.
        pager.setCurrentItem(1, false);
        d.waitFor(1500);
        assertNotNull(d.screen(), d.find("Maple"));
        assertNotNull(d.find("Pebble"));
    }

    /** A ranking card's new cover: the picked image is uploaded and the server's address of it comes back for the card. */
    @Test
    public void changesACardsCoverByUploadingAnImage() throws Exception {
        com.zensarel.hlg.host.Backend.start();
        AppDriver d = new AppDriver();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryViewModel explore = new ViewModelProvider(activity.getViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(DiscoveryViewModel.class);
        java.io.File png = new java.io.File(activity.getCacheDir(), "cover.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            // A blank 40x30 ARGB bitmap written as a PNG gives the upload a real image file; its
            // pixels are not checked.
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-element array lets the callback lambda store the result, because a Java lambda can
        // only capture effectively final locals.
        String[] url = new String[1];
        // The callback is a Kotlin function type, so from Java it has to return
        // kotlin.Unit.INSTANCE.
        explore.resolvePath(png.getPath(), u -> { url[0] = u; return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 40 && url[0] == null; i++) d.waitFor(100);
        assertNotNull(url[0]);
        // The path segment shows that the address came back from the server's media store and is
        // not the local file path.
        assertTrue(url[0], url[0].contains("media/u/"));
    }
}
