/*
 * Exercises the settings-side debug tools, each test opening its screen by route and driving it
 * with the driver. The bug form must refuse a send without a section, then send, toast the task
 * line and close, and a picked picture's delete button must remove it. The error manager must list
 * and clear errors written through the API layer, with a first page of five. The Lab page, with
 * its remote switch on, must start the notification service whose click opens the form, and
 * switching server must log the user out.
 */
package com.zensarel.hlg.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.base.FeatureConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.sdk.switchconfig.SwitchConfigManager;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.setting.LabActivity;
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity;
import com.zensarel.hlg.ui.setting.notification.receiver.NotificationActionReceiver;
import com.zensarel.hlg.ui.setting.notification.service.NotificationService;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Lab page, the error manager, the debug notification and the bug-report form they lead to, driven as a person would. */
@RunWith(RobolectricTestRunner.class)
public class LabFeedbackTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh driver.
     */
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aBugReportNeedsASectionAndThenReachesTheTracker() throws Exception {
        ARouter.getInstance().build("/app/feedback").withString("account_id", "tester").navigation(d.app());
        d.settle();
        d.waitFor(2000);
        Activity form = d.top();
        assertTrue(form instanceof FeedBackActivity);
        assertTrue(d.screen(), d.type("editBugTitle", "Crash on login"));
        d.click("sendFeedback");
        d.waitFor(1500);
        // The expected text is read from the app's string resource, so the check holds whatever
        // the resource says.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(form.getString(com.zensarel.hlg.R.string.choose_feedback_type)));
        assertTrue(d.screen(), d.type("editSection", "Login"));
        d.click("sendFeedback");
        d.waitFor(2000);
        // The toast text is taken from the view model and matched only on its fixed start.
        String toast = ((FeedBackActivity) form).getViewModel().getUrlText().getValue(); // the task line the form toasts
        assertTrue(toast, toast.startsWith("提交成功！【task") && ShadowToast.showedToast(toast));
        assertTrue(form.isFinishing());
    }

    /** A picture picked for the report shows its Delete button, which takes it off the form (drawn as on a device, where the pictures' row has room). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPickedPictureIsTakenOffByItsDeleteButton() throws Exception {
        // Installs the album rows the picker reads and grants both the older and the newer image
        // read permissions.
        com.zensarel.hlg.host.MediaRows.install(d.app());
        org.robolectric.Shadows.shadowOf(d.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES);
        ARouter.getInstance().build("/app/feedback").withString("account_id", "tester").navigation(d.app());
        d.settle();
        d.waitFor(2000);
        assertTrue(d.screen(), d.click("source_image"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.click("IMG_0002.jpg") && d.click("完成"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.click("iv_del"));
        d.waitFor(500);
        // The delete button's id must be gone from the dump, which means no picture is left on the
        // form.
        assertFalse(d.screen(), d.screen().contains("iv_del"));
    }

    @Test
    public void theErrorManagerListsAndClearsStoredApiErrors() throws Exception {
        app.account.BaseApi.INSTANCE.writeError("java.io.IOException: stored by the network layer");
        // The write is awaited by polling the store, up to 100 times at 100 ms, before the page
        // opens.
        for (int i = 0; i < 100 && !stored("stored by the network layer"); i++) d.waitFor(100);
        ARouter.getInstance().build("/app/error/error_manager").navigation(d.app());
        d.settle();
        for (int i = 0; i < 100 && !d.screen().contains("stored by the network layer"); i++) d.waitFor(100);
        assertTrue(d.screen(), d.screen().contains("stored by the network layer"));
        assertTrue(d.click("deleteAll"));
        // Clearing is also awaited by polling, then checked once more as the real assertion.
        for (int i = 0; i < 100 && !app.error.data.ErrorDataManager.INSTANCE.getAll().isEmpty(); i++) d.waitFor(100);
        assertTrue(app.error.data.ErrorDataManager.INSTANCE.getAll().isEmpty());
    }

    /** Seven stored errors: the first page lists a whole page of five, not the two left past it. */
    @Test
    public void theErrorManagersFirstPageIsWhole() throws Exception {
        // Empties the store first so that the count of seven below is exact; the callback only
        // returns Unit for the Kotlin API.
        app.error.data.ErrorDataManager.INSTANCE.deleteAll(() -> kotlin.Unit.INSTANCE);
        for (int i = 0; i < 100 && !app.error.data.ErrorDataManager.INSTANCE.getAll().isEmpty(); i++) d.waitFor(100);
        for (int n = 1; n <= 7; n++) {
            app.account.BaseApi.INSTANCE.writeError("java.io.IOException: stored error " + n);
            // Each write is awaited before the next, so all seven are stored before the page
            // opens.
            for (int i = 0; i < 100 && !stored("stored error " + n); i++) d.waitFor(100);
        }
        assertEquals(7, app.error.data.ErrorDataManager.INSTANCE.getAll().size());
        ARouter.getInstance().build("/app/error/error_manager").navigation(d.app());
        d.settle();
        com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity page = (com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity) d.top();
        // Waits for the first non-empty error list, then half a second more, so that a further
        // load would show up before the size check.
        for (int i = 0; i < 100 && (page.getViewModel().getErrors().getValue() == null || page.getViewModel().getErrors().getValue().isEmpty()); i++) d.waitFor(100);
        d.waitFor(500);
        assertEquals(5, page.getViewModel().getErrors().getValue().size());
    }

    /**
     * Returns true when any stored error's content contains the text; String.valueOf turns a null
     * content into "null" rather than throwing.
     */
    private static boolean stored(String content) {
        for (app.error.data.ErrorData e : app.error.data.ErrorDataManager.INSTANCE.getAll())
            if (String.valueOf(e.getErrorContent()).contains(content)) return true;
        return false;
    }

    @Test
    public void theDebugNotificationLeadsToTheBugReport() throws Exception {
        SwitchConfigManager.getInstance().updateConfig("{\"hlg_lab_inner_outer\":true}", ConfigPriority.LOW);
        ARouter.getInstance().build("/app/lab_setting").navigation(d.app());
        d.settle();
        assertTrue(d.screen(), d.click("debugNotifacation"));
        // Advances the main looper by 1.2 s, past the posted one-second delay, so the service
        // start gets recorded.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200)); // the start is posted a second later
        android.content.Intent started = org.robolectric.Shadows.shadowOf(d.app()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services but does not run them, so the test builds the
        // service from that intent and runs its start command to post the notification.
        org.robolectric.Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        android.app.NotificationManager nm = (android.app.NotificationManager) d.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(1, org.robolectric.Shadows.shadowOf(nm).getAllNotifications().size());
        app.base.LocalStore.INSTANCE.preferences().putString("AccountId", "tester");
        // Delivers the notification's click broadcast straight to the receiver with a from extra,
        // and the receiver must open the bug form.
        new NotificationActionReceiver().onReceive(d.app(), new android.content.Intent("android.intent.action.noticeClick").putExtra("from", "notification"));
        d.settle();
        assertTrue(d.screen(), d.top() instanceof FeedBackActivity);
    }

    @Test
    public void switchingToTheOfflineServerLogsOut() throws Exception {
        Login.logIn(d, "13800138011");
        SwitchConfigManager.getInstance().updateConfig("{\"hlg_lab_inner_outer\":true}", ConfigPriority.LOW);
        ARouter.getInstance().build("/app/lab_setting").navigation(d.app());
        d.settle();
        assertTrue(d.top() instanceof LabActivity);
        assertTrue(d.screen(), d.click("onlineServer"));
        // One tap must both switch the environment to offline and log the user out; both are
        // checked right after the click, with no wait.
        assertTrue(FeatureConfig.AppEnvironment.INSTANCE.isOfflineServer());
        assertFalse(UserManager.INSTANCE.isLogined());
    }
}
