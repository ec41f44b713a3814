/*
 * Shows a GradeDialog on a bare activity with the guard's grade flag set to true and taps its
 * cancel control. It then polls until the flag turns false, which shows the server's answer was
 * stored, and checks that the dialog closed.
 */
package com.zensarel.hlg.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import app.hlg.core.base.LoginGuard;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.components.dialog.GradeDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The grade dialog: closing it sends the review request with condition 0, and the server's answer (not graded) is kept. */
@RunWith(RobolectricTestRunner.class)
public class GradeDialogTest {
    @Test
    public void closingSendsTheRequest() throws Exception {
        Backend.start();
        AppDriver d = new AppDriver();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starting at true makes the change to false visible; starting at false, the poll would
        // end at once and prove nothing.
        LoginGuard.INSTANCE.setGradeDone(true);
        GradeDialog dialog = new GradeDialog(host, null, null, false, true, 4);
        dialog.show();
        d.settle();
        assertTrue(d.click("cancelGrade"));
        // Polls for at most about four seconds for the server's answer.
        for (int i = 0; i < 40 && LoginGuard.INSTANCE.getGradeDone(); i++) d.waitFor(100);
        assertFalse(LoginGuard.INSTANCE.getGradeDone());
        assertFalse(dialog.isShowing());
    }
}
