package com.zensarel.hlg.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.zensarel.hlg.R;
import com.zensarel.hlg.ui.detail.DetailActivity;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import java.nio.charset.StandardCharsets;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message tab: other users' comment and follow come as cards (the post's title, the follow), a chat as a head (a later chat's head, with its name, after the refresh signal); a comment card opens its post. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @BeforeClass
    public static void server() { Backend.start(); }


    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = withText(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** A new follower's card opens the fans notices (arg_type 4, the app's mapping of card type 5). */
    @Test
    public void aFollowerCardOpensTheFansNotices() throws Exception {
        AppDriver driver = new AppDriver();
        Login.logIn(driver, "13800000041");
        // Juniper follows the new user (signed in as Juniper)
        com.zensarel.hlg.host.Backend.as("13800000003", "relation/v1/follow", "targetUserId", com.zensarel.hlg.base.UserManager.INSTANCE.currentUserId());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build("/app/main/content/message").navigation(driver.app());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View card = null;
        for (int i = 0; i < 30 && card == null; i++) {
            driver.waitFor(100);
            page.requireView().measure(1080, 1920);
            page.requireView().layout(0, 0, 1080, 1920);
            card = withText(page.requireView(), "Juniper followed you");
        }
        while (card != null && !card.isClickable()) card = (View) card.getParent();
        assertNotNull(card);
        card.performClick();
        driver.waitFor(500);
        assertTrue(String.valueOf(driver.top().getIntent().getExtras()), String.valueOf(driver.top().getIntent().getExtras()).matches("(?s).*arg_type\\W+4\\b.*"));
    }

    /** Signing in on the tab loads it: a new user's chat shows as a head and the title's spinner ends; a chat sent with the tab open adds its head. */
    @Test
    public void signingInOnTheTabLoadsItsHeadsAndASentChatAddsOne() throws Exception {
        Backend.as("13800000062", "im/v1/send", "targetId", "10003", "text", "hi Juniper");
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.click("agreeButton");
        driver.click("skipFragment");
        driver.answerPermissions(false);
        driver.click("messageTab"); // signed out: the login page
        driver.click("checkbox");
        driver.type("editPhone", "13800000003");
        driver.click("loginGoToSms");
        driver.type("editSmsCode", "123456");
        driver.waitFor(3000);
        String shown = driver.screen();
        assertTrue(shown, shown.contains("#imHeadTitle") && shown.contains("#messageTitle \"Message\"\n"));
        driver.dart("com.zensarel.hlg.flutter/chat/native/method", "sendTextMessage", "{\"targetId\":\"10004\",\"targetType\":0,\"msg\":\"hi Orbit\"}");
        driver.waitFor(2000);
        shown = driver.screen();
        assertTrue(shown, shown.contains("#imHeadTitle \"Orbit\""));
    }

    @Test
    public void showsNoticeCardsAndConversations() throws Exception {
        AppDriver driver = new AppDriver();
        Backend.as("13800000002", "comment/v1/add", "objectId", "40001", "content", "Nice shot");
        Backend.as("13800000004", "relation/v1/follow", "targetUserId", "10001");
        Backend.as("13800000002", "im/v1/send", "targetId", "10001", "text", "hi Maple");
        Login.logIn(driver, "13800000001");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build("/app/main/content/message").navigation(driver.app());
        assertNotNull(page);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        for (int i = 0; i < 30 && page.requireView().findViewById(R.id.commentLayout) == null; i++) {
            driver.waitFor(100);
            page.requireView().measure(1080, 1920);
            page.requireView().layout(0, 0, 1080, 1920);
        }
        StringBuilder shown = new StringBuilder();
        texts(page.requireView(), shown);
        assertTrue(shown.toString(), shown.indexOf("Morning latte") >= 0);
        assertTrue(shown.toString(), shown.indexOf("followed you") >= 0);
        assertTrue(shown.toString(), shown.indexOf("Pebble") >= 0);
        // The load is over: the title spinner is gone (the process foreground's reload ended it too).
        assertEquals(page.getString(R.string.message), ((TextView) page.requireView().findViewById(R.id.messageTitle)).getText().toString());
        // A chat that comes after the load shows as a head with its name once the long link's refresh arrives.
        Backend.as("13800000003", "im/v1/send", "targetId", "10001", "text", "hello");
        KwaiSignalManager.getInstance().dispatch("Push.HLG.Refresh", "/app/main/content/message".getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < 20 && shown.indexOf("Juniper") < 0; i++) {
            driver.waitFor(100);
            page.requireView().measure(1080, 1920);
            page.requireView().layout(0, 0, 1080, 1920);
            shown.setLength(0);
            texts(page.requireView(), shown);
        }
        assertTrue(shown.toString(), shown.indexOf("Juniper") >= 0);
        // A tap on a post's comment card opens that post's detail.
        page.requireView().findViewById(R.id.commentLayout).performClick();
        driver.waitFor(500);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof DetailActivity);

    }
}
