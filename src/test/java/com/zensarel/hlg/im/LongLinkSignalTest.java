package com.zensarel.hlg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.base.event.EventBus;
import app.base.event.model.FollowTabEvent;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.zensarel.hlg.host.AppDriver;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signals over the long link, after the app's own start: a red dot shows the follow tab's dot (from the long link); an audit reject reaches the store; a refresh reaches the message page's reload signal. */
@RunWith(RobolectricTestRunner.class)
public class LongLinkSignalTest {
    @Test
    public void redDotSignalShowsTheFollowDot() throws Exception {
        AppDriver driver = new AppDriver();
        EventBus.get().post(new FollowTabEvent(false, false));
        assertFalse(EventBus.get().getState().getSnapshot().isRedDotVisible());
        KwaiSignalManager.getInstance().dispatch("Push.HLG.RedDot", "/app/main?sub_page=follow".getBytes(StandardCharsets.UTF_8));
        driver.waitFor(200);
        assertTrue(EventBus.get().getState().getSnapshot().isRedDotVisible());
        assertTrue(EventBus.get().getState().getSnapshot().isFromLongLink());
        KwaiSignalManager.getInstance().dispatch("Push.HLG.AuditReject", "rejected".getBytes(StandardCharsets.UTF_8));
        driver.waitFor(200);
        assertEquals("rejected", EventBus.get().getState().getProfileSlice().getMessage());
        // a refresh of the message tab reaches the signal the message page reloads its conversations on
        Object before = app.base.event.EventCenter.INSTANCE.getUpdateLoadState().getValue();
        KwaiSignalManager.getInstance().dispatch("Push.HLG.Refresh", "/app/main/content/message".getBytes(StandardCharsets.UTF_8));
        driver.waitFor(200);
        assertTrue(app.base.event.EventCenter.INSTANCE.getUpdateLoadState().getValue() != before);
    }
}
