package com.zensarel.hlg.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.im.LoginObserver;
import app.im.flutter.IMPlugin;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat page's native channel sends a message, lists the conversation, loads its messages, marks it read and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ImChannelTest {
    private static final String METHODS = "com.zensarel.hlg.flutter/chat/native/method";
    private final DartExecutor dart = new DartExecutor();
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    private Object call(String method, Map<String, Object> args) throws Exception {
        Object[] answer = new Object[1];
        dart.callNative(METHODS, method, args, new MethodChannel.Result() {
            @Override public void success(Object r) { answer[0] = r; }
            @Override public void error(String c, String m, Object d) { answer[0] = "error " + c + " " + m; }
            @Override public void notImplemented() { answer[0] = "notImplemented"; }
        });
        for (int i = 0; i < 60 && answer[0] == null; i++) driver.waitFor(50);
        return answer[0];
    }

    @Test
    public void sendsListsLoadsReadsAndDeletes() throws Exception {
        Login.keep("13800000001");
        LoginObserver.INSTANCE.onChanged(UserManager.INSTANCE.getLoginInfoLiveData().getValue());
        new IMPlugin(dart).initChannels();
        dart.callNative("com.zensarel.hlg.flutter/chat/event", "listen", null, null);
        Map<String, Object> args = new HashMap<>();
        args.put("targetId", "10002");
        args.put("targetType", 0);
        args.put("msg", "hello Pebble");
        call("sendTextMessage", args);
        driver.waitFor(800);
        assertTrue(dart.sentToDart.toString(), dart.sentToDart.toString().contains("\"sendMsgState\":1"));
        Map<String, Object> category = new HashMap<>();
        category.put("category", 0);
        assertTrue(String.valueOf(call("getConversationList", category)).contains("\"target\":\"10002\""));
        assertTrue(String.valueOf(call("loadMessage", args)).contains("hello Pebble"));
        assertTrue(String.valueOf(call("setMessageRead", args)).equals("{}"));
        Map<String, Object> delete = new HashMap<>();
        delete.put("conversationJson", "{\"target\":\"10002\",\"targetType\":0}");
        assertTrue(Boolean.TRUE.equals(call("deleteConversation", delete)));
        assertFalse(String.valueOf(call("getConversationList", category)).contains("10002"));
    }
}
