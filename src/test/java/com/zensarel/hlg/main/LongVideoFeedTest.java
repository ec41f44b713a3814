/*
 * Builds the long-video feed fragment by its route with tab id "0" and name "Long", and adds it to
 * a bare activity. It polls until the main list's adapter has items, then checks that the skeleton
 * is gone and the refresh layout is visible.
 */
package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The long-video feed page (its route, with a tab id) opens on its skeleton, loads the tab's posts and then shows the list. */
@RunWith(RobolectricTestRunner.class)
public class LongVideoFeedTest {
    @Test
    public void loadsTheTabsPosts() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build("/app/main/content/lite_exploreFeed/tab")
                .withString("tab_id", "0").withString("tab_name", "Long").navigation();
        // commitNow attaches the fragment synchronously, so requireView() below already has a
        // view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.mainList);
        // Waits at most 40 steps of 100 ms; the adapter may still be unset at first, so null is
        // checked before the item count.
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) d.waitFor(100);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Checked after the items arrive: by then the load has ended, the skeleton is hidden and
        // the list's refresh layout shows.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.loadingViewFeed).getVisibility());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.refreshLayout).getVisibility());
    }
}
