package com.zensarel.hlg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.flutter.bridge.FlutterEngineSetup;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** The Flutter pages' native channels: block and unblock a user; the cookie hand-over. */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    private Object call(DartExecutor dart, String channel, String method, Object args) throws Exception {
        Object[] answer = new Object[1];
        dart.callNative(channel, method, args, new MethodChannel.Result() {
            @Override public void success(Object r) { answer[0] = r; }
            @Override public void error(String c, String m, Object d) { answer[0] = "error " + c + " " + d; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        });
        for (int i = 0; i < 60 && answer[0] == null; i++) driver.waitFor(50);
        return answer[0];
    }

    private static boolean blocked(String userId) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("targetUserId", userId);
        return StandInBackend.post("relation/v1/blacklist/check", form).get("blocked").getAsBoolean();
    }

    @Test
    public void blocksAndUnblocks() throws Exception {
        Login.logIn(driver, "13800000001");
        Application app = driver.app();
        FlutterEngine engine = new FlutterEngine(app);
        new FlutterEngineSetup(app).configureFlutterEngine(engine);
        DartExecutor dart = engine.getDartExecutor();
        Map<String, Object> target = new HashMap<>();
        target.put("targetId", "10003");
        assertEquals("{result=true}", String.valueOf(call(dart, "com.zensarel.hlg.flutter/relation", "addToBlackList", target)));
        assertTrue(blocked("10003"));
        call(dart, "com.zensarel.hlg.flutter/relation", "removeFromBlackList", target);
        assertTrue(!blocked("10003"));
        // The cookie hand-over gives the Flutter pages the signed-in user's request parameters.
        assertTrue(String.valueOf(call(dart, "com.zensarel.hlg.flutter/http", "cookie", null)).contains("ud=10001"));
    }
}
