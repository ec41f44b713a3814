/*
 * Stores a video draft straight into PublishCraft with a project path that points at no file, then
 * opens "+" and expects the draft to be dropped with a toast. The store is checked before "+", so
 * the empty store afterwards can only come from that drop.
 */
package com.zensarel.hlg.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.publish.craft.model.Craft;
import app.publish.craft.storage.PublishCraft;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.Publishing;
import com.zensarel.hlg.model.publish.PublishVideoEditModel;
import com.zensarel.hlg.model.publish.data.PublishActivityListModel;
import com.zensarel.hlg.model.publish.edit.PublishEditModel;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A kept draft is found again on "+"; a video draft whose file is gone is dropped with a toast. */
@RunWith(RobolectricTestRunner.class)
public class PublishDraftTest {
    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void aVideoDraftWithoutItsFileIsDropped() throws Exception {
        Publishing.signIn("10002");
        AppDriver driver = new AppDriver();
        // Type 2 item with an otherwise empty video edit model; only its project path is set
        // below.
        PublishEditModel video = new PublishEditModel("v1", 2, null, new PublishVideoEditModel(null, null, null, null), null, null, false);
        // No file exists at this path in the test's file system.
        video.getVideoModel().setProjectPath("/gone/VID.mp4");
        Craft draft = new Craft(null, 2, "", null, null, new PublishActivityListModel(true, false, new ArrayList<>(Collections.singletonList(video)), false), "c-1", null, null, 0, null, null);
        // The returned ID is what getCraft reads the draft back by.
        long id = PublishCraft.INSTANCE.addCraft(draft);
        assertTrue(PublishCraft.INSTANCE.hasCrafts());
        // Proves the stored draft is the one just built, not one left by an earlier test.
        assertEquals("c-1", PublishCraft.INSTANCE.getCraft(id).getCreationId());

        Publishing.plus(driver);
        // On failure the message shows the latest toast's text.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast("Publish video no path toast"));
        assertFalse(PublishCraft.INSTANCE.hasCrafts());
    }
}
