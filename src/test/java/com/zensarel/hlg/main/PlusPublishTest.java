package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.velbeno.gifshow.album.AlbumPickerActivity;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.components.feed.UgcPublishGuideView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The released app asks for the publish prompt: it names a hashtag the user joined (Orbit joined Night Sky) and its
 * close button dismisses it; "+" on the home feed opens publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlusPublishTest {
    @Test
    public void promptShowsThenPlusOpensPublishing() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13800000004");
        UgcPublishGuideView prompt = (UgcPublishGuideView) d.find("publishUgcButton");
        assertTrue(d.screen(), prompt.getShow());
        assertEquals("Post to #Night Sky", ((TextView) d.find("ugcTitle")).getText().toString());
        assertTrue(d.click("closeButton"));
        assertFalse(prompt.getShow());
        assertTrue(d.click("sendButton"));
        d.waitFor(2000);
        // publishing: the album, or the publish page when a draft is kept (an earlier test's in the shared sandbox)
        assertTrue(d.screen(), d.top() instanceof AlbumPickerActivity || d.top() instanceof com.zensarel.hlg.ui.publish.PublishActivity);
    }
}
