package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager;
import com.zensarel.hlg.ui.main.content.feed.recommend.RecommendTabFragment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's recommended feed after login: its rows show, a pull refreshes it and scrolling to the end loads the next page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {
    /** A post opened from the recommended list carries the list's tab id ("-3", the recommend channel) to the detail page. */
    @Test
    public void aPostOpenedFromTheListKnowsItsRecommendTab() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000052");
        assertTrue(d.screen(), d.click("feedCover"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.top() instanceof com.zensarel.hlg.ui.detail.DetailActivity);
        assertEquals("-3", ((com.zensarel.hlg.ui.detail.DetailActivity) d.top()).tabId);
    }

    @Test
    public void refreshesAndLoadsMore() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logIn(d, "13900000051");
        // Ten posts of the signed-in user, so that the server's recommended feed has a second page (it sends ten a page).
        for (int i = 1; i <= 10; i++) Backend.as("13900000051", "publish/v1/item", "content", "Extra post " + i);
        ARouter.getInstance().build("/app/main").navigation();
        d.waitFor(2500);

        RecommendTabFragment home = homeRecommend(((FragmentActivity) d.top()).getSupportFragmentManager().getFragments());
        assertNotNull(home);
        RecyclerView list = home.requireView().findViewById(R.id.mainList);
        assertTrue("the rows are laid out", list.getChildCount() > 0 && list.getHeight() > 0);
        assertEquals(10, home.getViewModel().getFeedList().getValue().size());
        assertEquals(Boolean.TRUE, home.getViewModel().getHasMoreChannel().getValue());

        home.reload(); // what pulling the list down does
        d.waitFor(1000);
        assertFalse(home.getViewModel().getDropDownLoading().getValue());
        assertEquals(10, home.getViewModel().getFeedList().getValue().size());

        QuickScrollLinearLayoutManager lm = (QuickScrollLinearLayoutManager) list.getLayoutManager();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        d.waitFor(200);
        home.loadMoreIfNeeded(RecyclerView.SCROLL_STATE_IDLE, lm); // the list came to rest at its end
        d.waitFor(1500);
        // other tests may have added posts, so whether more pages follow depends on the order the tests run in
        assertTrue("the next page came", home.getViewModel().getFeedList().getValue().size() > 10);
    }

    static RecommendTabFragment homeRecommend(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof RecommendTabFragment && ((RecommendTabFragment) f).mainContainerTab != null
                    && "-3".equals(((RecommendTabFragment) f).mainContainerTab.getCode())) return (RecommendTabFragment) f;
            if (f.isAdded()) {
                RecommendTabFragment r = homeRecommend(f.getChildFragmentManager().getFragments());
                if (r != null) return r;
            }
        }
        return null;
    }

}
