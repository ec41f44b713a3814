package com.zensarel.hlg.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.zensarel.hlg.R;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import sdk.backend.StandInBackend;

/** One's own post, from its share sheet on the detail page: pin it, unpin it, delete it (the server keeps each). */
@RunWith(RobolectricTestRunner.class)
public class OwnPostMenuTest {
    private final AppDriver d = new AppDriver();

    private String own() throws Exception {
        return StandInBackend.post("profile/v1/itemList", Collections.singletonMap("currentUid", UserManager.INSTANCE.getUserId())).toString();
    }

    /**
     * Scans the user's item list for the id and returns that post's topStatus, or -1 when the post
     * is absent, so a missing post fails both the 1 and the 0 checks instead of matching either.
     */
    private int topOf(String itemId) throws Exception {
        for (JsonElement e : StandInBackend.post("profile/v1/itemList", Collections.singletonMap("currentUid", UserManager.INSTANCE.getUserId())).getAsJsonArray("data"))
            if (e.getAsJsonObject().get("itemId").getAsString().equals(itemId)) return e.getAsJsonObject().get("topStatus").getAsInt();
        return -1;
    }

    /**
     * Each pause lets the sheet open, and then the server call finish, before the next click or
     * check.
     */
    private void menu(String item) throws Exception {
        assertTrue(d.screen(), d.click("shareLayout"));
        d.waitFor(500);
        assertTrue(d.screen(), d.click(item));
        d.waitFor(1500);
    }

    @Test
    public void pinsUnpinsAndDeletesOnesOwnPost() throws Exception {
        Backend.start();
        Login.logIn(d, "13800000001");
        // A fresh post from the signed-in user, so deleting it leaves the seed posts untouched.
        String itemId = StandInBackend.post("publish/v1/item", Collections.emptyMap()).get("itemId").getAsString();
        ARouter.getInstance().build("/app/detail").withString("item_id", itemId).withBoolean("from_push", true).navigation(d.app());
        d.settle();
        d.waitFor(2500);

        menu("Hlg menu feed top");
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(d.app().getString(R.string.hlg_toast_feed_top_success)));
        assertEquals(1, topOf(itemId));
        menu("Hlg menu feed untop");
        assertEquals(0, topOf(itemId));

        menu("Hlg menu delete");
        assertTrue(d.screen(), d.click("Dialog confirm"));
        d.waitFor(1500);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(d.app().getString(R.string.feed_deleted)));
        // The id is matched with its quotes, so 40003 would not be found inside a longer id such
        // as 400031.
        assertFalse(own().contains("\"" + itemId + "\""));
    }

    /** Review mode from the Lab's switch (a debug build): the sheet's "not recommended", confirmed; the server keeps the status. */
    @Test
    public void moderatesAPostInReviewMode() throws Exception {
        Backend.start();
        // The lab's switch is reached as in a debug build; both the flag and the review setting
        // are undone in finally, so later tests in the process start without them.
        d.app().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            ARouter.getInstance().build("/app/lab_setting").navigation(d.app());
            d.settle();
            assertTrue(d.screen(), d.click("reviewSwitch"));
            ARouter.getInstance().build("/app/detail").withString("item_id", "40003").withBoolean("from_push", true).navigation(d.app());
            d.settle();
            d.waitFor(2500);
            menu(d.app().getString(R.string.hlg_review_not_recommend));
            assertTrue(d.screen(), d.click("Dialog confirm"));
            d.waitFor(1500);
            assertTrue(StandInBackend.post("handle/v1/showMsg", Collections.singletonMap("itemId", "40003")).toString().contains("rec=2"));
        } finally {
            app.review.ReviewSettings.INSTANCE.setReviewEnabled(false);
            d.app().getApplicationInfo().flags &= ~android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }
}
