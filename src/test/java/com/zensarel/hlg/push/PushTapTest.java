/*
 * Feeds the app two pushes through the driver. The first is a message push: it must produce one
 * notification line of title and body, and a tap on it must open the chat screen with the uri's
 * route and query. The second carries a token, and the test polls the server until its token list
 * has a firebase entry.
 */
package com.zensarel.hlg.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.im.ChatActivity;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** A push arrives: its notification shows, a tap opens the push's link; a new push token is registered with the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTapTest {
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aTappedPushOpensItsLink() throws Exception {
        Map<String, String> push = new LinkedHashMap<>();
        push.put("push_msg_id", "p-1");
        push.put("push_back", "back-1");
        push.put("title", "New message");
        push.put("body", "Tap to read it");
        push.put("uri", "hlg://hlg/app/im/chat?targetId=10002");
        d.push(push);
        // The notification text is the title, a colon and the body, and exactly one notification
        // must exist.
        assertEquals(Collections.singletonList("New message: Tap to read it"), d.notifications());
        assertTrue(d.tapNotification());
        d.waitFor(500);
        assertEquals(ChatActivity.class, d.top().getClass());
        // the chat opens with the link's route and arguments, as from the message tab
        assertEquals("/app/im/chat", ((ChatActivity) d.top()).getRoute());
        // Only the uri's query arguments reach the screen as its parameters.
        assertEquals("{targetId=10002}", ((ChatActivity) d.top()).flutterParams().toString());

        d.push(Collections.singletonMap("token", "token-1"));
        String registered = null;
        // Polls up to 50 times at 100 ms, about five seconds. If the token never appears,
        // registered stays null and the equality check below fails.
        for (int i = 0; i < 50 && registered == null; i++) {
            Thread.sleep(100);
            com.google.gson.JsonObject tokens = StandInBackend.post("rest/push/tokens", null).getAsJsonObject("tokens");
            if (tokens.has("firebase")) registered = tokens.get("firebase").getAsString();
        }
        assertEquals("token-1", registered);
    }
}
