package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.hlg.core.base.LoginGuard;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import sdk.backend.StandInBackend;

/** The recommended feed, on showing, asks the server (review/v1/popWindow) and opens the grade dialog when it says so. */
@RunWith(RobolectricTestRunner.class)
public class GradePopTest {
    /** The guard's state is the process's: each test starts as a user not yet asked. */
    @Before
    public void notYetGraded() {
        LoginGuard.INSTANCE.setGradeShown(false);
        LoginGuard.INSTANCE.setGradeDone(false);
    }

    @Test
    public void serverAskOpensTheGradeDialog() throws Exception {
        AppDriver d = signInAsAUserTheServerAsksToGrade("13900000071");
        String screen = d.screen();
        assertTrue(screen, screen.contains("dialog com.zensarel.hlg.ui.components.dialog.GradeDialog"));
        assertTrue(d.click("cancelGrade"));
    }

    /** A grade of four or fewer (a tap on the fourth star) toasts the dialog's text and goes on to the feedback page. */
    @Test
    public void aLowGradeOpensFeedback() throws Exception {
        AppDriver d = signInAsAUserTheServerAsksToGrade("13900000733");
        assertTrue(d.screen(), d.click("gradeButton"));
        d.waitFor(1000);
        assertEquals("com.zensarel.hlg.ui.scheme.H5Activity", d.top().getClass().getName());
        assertTrue(LoginGuard.INSTANCE.getGradeDone());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(LoginGuard.INSTANCE.getToastMessage()));
    }

    /** The server is to ask the phone's user for a grade; that user signs in and the main screen shows, with the dialog's time to open. */
    private static AppDriver signInAsAUserTheServerAsksToGrade(String phone) throws Exception {
        Backend.start();
        StandInBackend.post("rest/review/ask", Collections.singletonMap("phone", phone));
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, phone);
        d.waitFor(1000);
        return d;
    }
}
