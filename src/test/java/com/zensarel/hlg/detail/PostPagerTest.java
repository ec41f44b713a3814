/*
 * Routes to the detail page for post 40001 through ARouter, swipes its vertical
 * NestedScrollViewPager2 and reads the current page's title after each swipe. The pager's current
 * item and the shown title must move to 1 and back to 0 together. titleOf reads the title from the
 * view holder that the pager's RecyclerView keeps at the current position.
 */
package com.zensarel.hlg.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail pager (/app/detail): a swipe up shows the next post, a swipe down the previous one again. */
@RunWith(RobolectricTestRunner.class)
public class PostPagerTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void swipesToTheNextAndThePreviousPost() throws Exception {
        AppDriver d = new AppDriver();
        ARouter.getInstance().build("/app/detail").withString("item_id", "40001").navigation(d.app());
        d.settle();
        d.waitFor(1500);
        NestedScrollViewPager2 pager = (NestedScrollViewPager2) d.find("detailVerticalPager");
        assertEquals("Morning latte", titleOf(pager));

        // The upward swipe starts on bottomView and the downward one on the pager itself; swipe
        // returns false only when the view is not in sight or the direction is unknown.
        assertTrue(d.swipe("bottomView", "up"));
        d.waitFor(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Creek sounds", titleOf(pager));

        assertTrue(d.swipe("detailVerticalPager", "down"));
        d.waitFor(500);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Morning latte", titleOf(pager));
    }

    /** The title shown on the pager's current page. */
    private static String titleOf(NestedScrollViewPager2 pager) {
        // Relies on the current page being laid out: the holder lookup yields null for a position
        // that has no bound holder, and the title is then found by the detailTitle id inside that
        // page.
        android.view.View page = pager.getMRecyclerView().findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        return ((TextView) page.findViewById(com.zensarel.hlg.R.id.detailTitle)).getText().toString();
    }
}
