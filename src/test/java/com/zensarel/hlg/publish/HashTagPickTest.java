package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.ui.publish.hashtag.HashTagAddActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The publisher's hashtag picker: a search lists the server's matching hashtags (then recommended ones); a tap returns it; a name no hashtag has is offered for creation and created. */
@RunWith(RobolectricTestRunner.class)
public class HashTagPickTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void searchAndPickAHashtag() throws Exception {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/publish/hash_tag_add").withString("creation_id", "c1").navigation(driver.app());
        driver.settle();
        assertTrue(driver.screen(), driver.top() instanceof HashTagAddActivity);
        driver.type("hashTagSearchEditText", "Dai");
        driver.waitFor(1500);
        String screen = driver.screen();
        assertTrue(screen, screen.contains("\"Daily\"") && screen.contains("\"Outdoors\""));
        Activity picker = driver.top();
        // a tap on the name lands on its row, the first clickable view around it
        View row = driver.find("Daily");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        driver.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("CURRENT_HASH_TAG").contains("\"name\":\"Daily\""));
    }

    @Test
    public void aNameNoHashtagHasIsCreatedAndReturned() throws Exception {
        Publishing.signIn("10004");
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/publish/hash_tag_add").withString("creation_id", "c2").navigation(driver.app());
        driver.settle();
        Activity picker = driver.top();
        driver.type("hashTagSearchEditText", "Sun");
        driver.waitFor(1500);
        driver.type("hashTagSearchEditText", "Sunset walks");
        driver.waitFor(1500);
        // the offer to create it heads the list, with the text typed last
        assertTrue(driver.screen(), driver.screen().contains("#hashTagName \"Sunset walks\""));
        assertTrue(driver.screen(), driver.click("container"));
        driver.waitFor(1500);
        assertEquals(driver.screen(), Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("CURRENT_HASH_TAG").contains("\"name\":\"Sunset walks\""));
    }
}
