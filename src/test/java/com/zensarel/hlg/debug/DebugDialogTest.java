package com.zensarel.hlg.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.ui.components.debug.DebugDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug dialog (a debug build opens it from a post's menu) asks the server what it holds about a user and shows it; the delete button stays hidden outside review. */
@RunWith(RobolectricTestRunner.class)
public class DebugDialogTest {
    @Test
    public void showsWhatTheServerHoldsAboutTheUser() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Activity host = d.launch();
        DebugDialog dialog = new DebugDialog(host, "debug of 10001", "", "10001", 2);
        dialog.show();
        d.waitFor(1500);
        String extra = ((TextView) dialog.findViewById(R.id.serverExtra)).getText().toString();
        assertTrue(extra, extra.startsWith("user 10001 Maple"));
        assertEquals(View.GONE, dialog.findViewById(R.id.deleteButton).getVisibility());
    }

    @Test
    public void closesTheAccountWhileInReview() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Activity host = d.launch();
        Login.logIn(d, "13800138731");
        String me = com.zensarel.hlg.base.UserManager.INSTANCE.getUserId();
        app.review.ReviewSettings.INSTANCE.setReviewEnabled(true);
        d.app().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE; // review mode: debug builds only
        try {
            DebugDialog dialog = new DebugDialog(host, "debug of " + me, "", me, 2);
            dialog.show();
            d.waitFor(500);
            assertTrue(d.screen(), d.click("deleteButton"));
            assertTrue(d.screen(), d.click("confirmButton"));
            d.waitFor(1500);
            assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), org.robolectric.shadows.ShadowToast.showedToast(host.getString(R.string.summary_closed, host.getString(R.string.string_7f1101af))));
            // The account is gone: its phone signs up anew.
            assertTrue(Backend.login("13800138731").get("isNewUser").getAsBoolean());
            com.zensarel.hlg.base.UserManager.INSTANCE.logout(d.app());
        } finally {
            app.review.ReviewSettings.INSTANCE.setReviewEnabled(false);
            d.app().getApplicationInfo().flags &= ~android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }

    /** In a debug build a long press on the own profile's name opens the dialog, on the profile's first showing. */
    @Test
    public void aDebugBuildOpensItFromTheProfileName() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13800138739");
        d.app().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE; // once the main screen is up, so no debug notification service outlives the test
        try {
            assertTrue(d.screen(), d.click("profileText"));
            d.waitFor(3000);
            assertTrue(d.screen(), d.longClick("profileName"));
            d.waitFor(1000);
            assertTrue(d.screen(), d.screen().contains("DebugDialog"));
        } finally {
            d.app().getApplicationInfo().flags &= ~android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }

    /** In a debug build a post's share sheet has the debug item, which opens the dialog for that post. */
    @Test
    public void aDebugBuildOpensItFromAPostsMenu() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        d.launch();
        assertTrue(d.screen(), d.click("agreeButton")); // a new install's first start asks for the privacy terms
        d.app().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/detail").withString("item_id", "40003").withBoolean("from_push", true).navigation(d.app());
            d.settle();
            d.waitFor(2500);
            assertTrue(d.screen(), d.click("shareLayout"));
            d.waitFor(500);
            assertTrue(d.screen(), d.click(d.app().getString(R.string.share_debug)));
            d.waitFor(1500);
            String screen = d.screen();
            assertTrue(screen, screen.contains("DebugDialog") && screen.contains("post 40003"));
        } finally {
            d.app().getApplicationInfo().flags &= ~android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }
}
