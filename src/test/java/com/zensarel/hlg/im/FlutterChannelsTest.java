package com.zensarel.hlg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** The Flutter pages' native channels on the engine the app's start sets up: block and unblock a user; the cookie hand-over. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    private static boolean blocked(String userId) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("targetUserId", userId);
        return StandInBackend.post("relation/v1/blacklist/check", form).get("blocked").getAsBoolean();
    }

    @Test
    public void blocksAndUnblocks() throws Exception {
        Login.logIn(driver, "13800000001");
        String target = "{\"targetId\":\"10003\"}";
        assertEquals("answer: {result=true}", driver.dart("com.zensarel.hlg.flutter/relation", "addToBlackList", target));
        assertTrue(blocked("10003"));
        driver.dart("com.zensarel.hlg.flutter/relation", "removeFromBlackList", target);
        assertTrue(!blocked("10003"));
        // The cookie hand-over gives the Flutter pages the signed-in user's request parameters.
        assertTrue(driver.dart("com.zensarel.hlg.flutter/http", "cookie", null).contains("ud=10001"));
    }
}
