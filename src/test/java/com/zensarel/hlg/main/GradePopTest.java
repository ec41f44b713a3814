package com.zensarel.hlg.main;

import static org.junit.Assert.assertTrue;

import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Login;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** The recommended feed, on showing, asks the server (review/v1/popWindow) and opens the grade dialog when it says so. */
@RunWith(RobolectricTestRunner.class)
public class GradePopTest {
    @Test
    public void serverAskOpensTheGradeDialog() throws Exception {
        Backend.start();
        StandInBackend.post("rest/review/ask", Collections.singletonMap("phone", "13900000071"));
        AppDriver d = new AppDriver();
        Login.logInToMainScreen(d, "13900000071");
        d.waitFor(1000);
        String screen = d.screen();
        assertTrue(screen, screen.contains("dialog com.zensarel.hlg.ui.components.dialog.GradeDialog"));
        assertTrue(d.click("cancelGrade"));
    }
}
