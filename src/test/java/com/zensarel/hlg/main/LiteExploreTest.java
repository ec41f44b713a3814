/*
 * Opens the lite explore fragment by its route and switches its pager to the second class tab. It
 * checks that the tab's feed fragment received the tab's class id and a non-empty list. It then
 * taps a cover to reach the detail screen, goes back, and taps the search bar.
 */
package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.detail.DetailActivity;
import com.zensarel.hlg.ui.discovery.LongVideoFeedFragment;
import com.zensarel.hlg.ui.search.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lite explore page (its route): the server's class tabs over their long-video feeds; a post opens; the search bar opens search. */
@RunWith(RobolectricTestRunner.class)
public class LiteExploreTest {
    @Test
    public void classTabsShowTheirFeeds() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Fragment lite = (Fragment) ARouter.getInstance().build("/app/main/content/lite_explore").navigation();
        d.show(lite);
        d.waitFor(2500);
        ViewPager pager = (ViewPager) d.find("viewPager");
        // At least two pages are needed, because the test moves to index 1 next.
        assertTrue(d.screen(), pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1, false);
        d.waitFor(1500);
        // Index 1 in the child fragment manager is taken as the second tab's page, so this cast
        // depends on the pages being added in tab order.
        LongVideoFeedFragment second = (LongVideoFeedFragment) lite.getChildFragmentManager().getFragments().get(1);
        assertEquals(second.tabId, second.getViewModel().getClassId()); // the tab's class id reached its feed
        assertFalse(second.getViewModel().getFeedList().getValue().isEmpty());

        d.click("feedCover");
        assertTrue(d.screen(), d.top() instanceof DetailActivity);
        // Going back from the detail screen puts the explore page on top again, so the search bar
        // can be clicked.
        d.back();
        d.click("searchBar");
        assertTrue(d.screen(), d.top() instanceof SearchActivity);
    }
}
