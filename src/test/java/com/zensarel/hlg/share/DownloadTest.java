package com.zensarel.hlg.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;
import app.base.log.ShareLogModel;
import app.detail.DetailShareHelper;
import app.json.MoshiHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.model.main.feed.Feed;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.backend.StandInBackend;

/** A video post's share sheet -> download: the download dialog fetches the video from the server and saves it to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    @Test
    public void downloadsAVideoPostToTheGallery() throws Exception {
        JsonObject body = StandInBackend.post("feed/v1/detail", Collections.singletonMap("itemId", "40004"));
        Feed feed = MoshiHolder.INSTANCE.getMoshi().adapter(Feed.class).fromJson(body.getAsJsonArray("data").get(0).toString());
        // This page is opened only to provide a FragmentActivity whose fragment manager hosts the
        // share sheet.
        ARouter.getInstance().build("/app/about_setting").navigation(d.app());
        d.settle();
        FragmentActivity activity = (FragmentActivity) d.top();
        new DetailShareHelper(null).showShareDialog(activity.getSupportFragmentManager(), activity, feed, new ArrayList<>(), false, 0,
                new ShareLogModel("SHARE_BUTTON", "", null));
        d.settle();
        // the device's media store for this run (Robolectric's fake one; an earlier test's is closed)
        org.robolectric.Robolectric.setupContentProvider(org.robolectric.fakes.FakeMediaProvider.class, MediaStore.AUTHORITY);
        assertTrue(d.screen(), d.click("Share download"));
        // The long wait covers fetching the video from the backend and writing it to the media
        // store.
        d.waitFor(4000);
        // Only inserts into the external video table are kept, so other writes to the resolver do
        // not count toward the single expected row.
        List<ContentValues> saved = shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)).map(s -> s.getContentValues())
                .collect(java.util.stream.Collectors.toList());
        assertEquals(d.screen(), 1, saved.size());
        assertEquals("video/mp4", saved.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // shown once the copy is in the gallery
        assertTrue(d.screen(), d.screen().contains("Hlg Dialog Success Title"));
    }
}
