package com.zensarel.hlg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat page's native channel, on the engine the app's start sets up: sends a message as the signed-in user, lists the conversation, loads its messages, marks it read and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ImChannelTest {
    private static final String METHODS = "com.zensarel.hlg.flutter/chat/native/method";
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void sendsListsLoadsReadsAndDeletes() throws Exception {
        Login.logIn(driver, "13800000001");
        driver.dart("com.zensarel.hlg.flutter/chat/event", "listen", null);
        String message = "{\"targetId\":\"10002\",\"targetType\":0,\"msg\":\"hello Pebble\"}";
        driver.dart(METHODS, "sendTextMessage", message);
        driver.waitFor(800);
        String sent = driver.dart(METHODS, "loadMessage", message);
        assertTrue(sent, sent.contains("hello Pebble") && sent.contains("\"sender\":\"10001\""));
        String category = "{\"category\":0}";
        assertTrue(driver.dart(METHODS, "getConversationList", category).contains("\"target\":\"10002\""));
        assertEquals("answer: {}", driver.dart(METHODS, "setMessageRead", message));
        assertEquals("answer: true", driver.dart(METHODS, "deleteConversation", "{\"conversationJson\":\"{\\\"target\\\":\\\"10002\\\",\\\"targetType\\\":0}\"}"));
        assertFalse(driver.dart(METHODS, "getConversationList", category).contains("10002"));
    }

    @Test
    public void answersWhetherASmallClientSeqIsSending() throws Exception {
        Login.logIn(driver, "13800000001");
        // A clientSeq that fits in 32 bits reaches the plugin as an Integer
        assertEquals("answer: false", driver.dart(METHODS, "isSendingMsg", "{\"clientSeq\":5}"));
    }
}
