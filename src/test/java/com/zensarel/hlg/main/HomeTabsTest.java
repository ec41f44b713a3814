package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.feed.content.FeedViewModel;
import app.feed.recommend.RecommendViewModel;
import com.zensarel.hlg.host.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab bar (level 1) and the recommended sub-tabs (level 2) load from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void loadsHomeLevelOneAndTwo() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewModelProvider provider = new ViewModelProvider(activity.getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()));
        FeedViewModel home = provider.get(FeedViewModel.class);
        RecommendViewModel recommend = provider.get(RecommendViewModel.class);
        com.zensarel.hlg.host.Backend.start();
        AppDriver driver = new AppDriver();
        home.fetchTabs();
        recommend.requestTabList();
        for (int i = 0; i < 40 && (home.getFeedTabs().getValue() == null || recommend.getLoadingLiveData().getValue() == null); i++) driver.waitFor(100);
        assertEquals("0", home.getFeedTabs().getValue().getDefaultTabId());
        assertEquals("Recommend", home.getFeedTabs().getValue().getTabs().get(0).getTitle());
        assertTrue(recommend.getLoadingLiveData().getValue());
        assertNotNull(recommend.getFeedTabLiveData().getValue());
    }
}
