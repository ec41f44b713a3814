package com.zensarel.hlg.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.ui.components.debug.DebugDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug dialog asks the server what it holds about a user and shows it; the delete button stays hidden outside review. */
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
        app.review.ReviewSettings.INSTANCE.setReviewEnabled(true);
        try {
            DebugDialog dialog = new DebugDialog(host, "debug of 10001", "", "10001", 2);
            dialog.show();
            d.waitFor(500);
            assertTrue(d.screen(), d.click("deleteButton"));
            assertTrue(d.screen(), d.click("confirmButton"));
            d.waitFor(1500);
            assertEquals(host.getString(R.string.summary_closed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            app.review.ReviewSettings.INSTANCE.setReviewEnabled(false);
        }
    }
}
