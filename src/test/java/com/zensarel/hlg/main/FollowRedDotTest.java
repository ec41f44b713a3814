/*
 * Logs in to the main screen and finds the view tagged red_dot nearest the Follow tab's label. It
 * then posts a FollowTabEvent on the app's EventBus and checks that the dot shows. Last, it clears
 * the dot through the activity's MainCommonViewModel and checks that the dot is gone. The event
 * comes first so that the dot is visible before the clear can be seen to hide it.
 */
package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.base.event.EventBus;
import app.base.event.model.FollowTabEvent;
import app.main.garnebex.MainCommonViewModel;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home bar's Follow tab shows the red dot when new posts of followed people are announced, and the main view model clears it. */
@RunWith(RobolectricTestRunner.class)
public class FollowRedDotTest {
    @Test
    public void followTabShowsAndClearsTheRedDot() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000064");
        FragmentActivity main = (FragmentActivity) d.top();
        View dot = null;
        View follow = find(d.find("topTabLayout"), "Follow");
        // Climbs from the label through its parents and searches each subtree for the tag.
        // Starting this close to the label keeps a dot under another tab from being found first.
        for (View p = follow; dot == null && p != null; p = (View) p.getParent()) dot = p.findViewWithTag("red_dot");
        assertNotNull(dot);

        EventBus.INSTANCE.post(new FollowTabEvent(true, true)); // what the long link's Push.HLG.RedDot signal posts
        d.settle();
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Keyed to the main activity's store, this provider gives that activity's shared instance,
        // so the clear reaches the same state the dot follows.
        new ViewModelProvider(main).get(MainCommonViewModel.class).clearFollowDot();
        d.waitFor(500);
        assertEquals(View.GONE, dot.getVisibility());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
