package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.base.event.EventBus;
import app.base.event.model.FollowTabEvent;
import app.main.garnebex.MainCommonViewModel;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom bar's follow tab shows the red dot when new posts of followed people are announced, and the main view model clears it. */
@RunWith(RobolectricTestRunner.class)
public class FollowRedDotTest {
    @Test
    public void followTabShowsAndClearsTheRedDot() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BottomGuideBar bar = new BottomGuideBar(activity);
        activity.setContentView(bar);
        View dot = bar.getFollowBar().findViewById(R.id.followDot);
        com.zensarel.hlg.host.Backend.start();
        AppDriver driver = new AppDriver();

        EventBus.INSTANCE.post(new FollowTabEvent(true, true));
        driver.settle();
        assertEquals(View.VISIBLE, dot.getVisibility());

        new ViewModelProvider(activity.getViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication())).get(MainCommonViewModel.class).clearFollowDot();
        driver.waitFor(500);
        assertEquals(View.GONE, dot.getVisibility());
    }
}
