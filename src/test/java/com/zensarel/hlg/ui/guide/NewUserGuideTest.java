/*
 * Drives the new-user guide end to end and checks that its answers reach the profile the passport
 * API returns. Setup starts the backend, installs media rows and grants image-read permissions so
 * the album picker has pictures to list, then logs in. The guide is opened by its route and
 * answered screen by screen through the AppDriver. After a pause the profile is fetched
 * asynchronously and polled for until the callback fills it.
 */
package com.zensarel.hlg.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kwai.middleware.login.base.ResponseCallback;
import com.kwai.middleware.login.model.UserProfile;
import com.velbeno.gifshow.album.AlbumPickerActivity;
import com.velbeno.passport.PassportManager;
import com.velbeno.passport.model.UserProfileResponse;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.host.MediaRows;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new user's guide: gender and birthday, then nickname and an avatar from the album, saved to the profile. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGuideTest {
    private final AppDriver d = new AppDriver();

    @Test
    public void theAnswersReachTheProfile() throws Exception {
        Backend.start();
        MediaRows.install(d.app());
        // Both the older READ_EXTERNAL_STORAGE and the newer READ_MEDIA_IMAGES are granted, so the
        // album can read images whichever permission the running API level asks for.
        shadowOf(d.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        Login.logIn(d, "13800138020");

        ARouter.getInstance().build("/app/guide/belreTro").navigation(d.app());
        d.settle();
        // The gender choice is clicked by its string resource, not by a view id, so the label
        // matches whatever the resource resolves to.
        assertTrue(d.click(d.app().getString(R.string.hlg_female)));
        assertTrue(d.click("guideTvBirth"));
        // "OK" confirms the birthday picker; the screen dump is the failure message, so a missing
        // button shows what was on screen instead.
        assertTrue(d.screen(), d.click("OK"));
        assertTrue(d.click("informationGuideButton"));
        assertTrue(d.screen(), d.type("guideEtName", "Tester"));
        assertTrue(d.click("guideIvPhoto"));
        assertTrue(d.screen(), d.top() instanceof AlbumPickerActivity);
        d.waitFor(2000); // the album page lists the media store's images once its background scan is done
        assertTrue(d.screen(), d.click("IMG_0001.jpg"));
        d.click("next");
        assertTrue(d.screen(), d.click("informationGuideButton"));
        d.waitFor(2500);

        // A one-element array gives the anonymous callback a slot to write into, because the
        // locals it captures must be effectively final.
        UserProfile[] saved = new UserProfile[1];
        PassportManager.getInstance().getPassportApiService().getUserProfile(new ResponseCallback<UserProfileResponse>() {
            @Override public void onSuccess(UserProfileResponse r) { saved[0] = r.userProfile; }
            @Override public void onFailed(Throwable t) { throw new AssertionError(t); }
        });
        // Polls at most 50 times at 100 ms, about 5 seconds, and stops as soon as the callback has
        // filled the slot; if it never does, saved[0] stays null and the next line fails with a
        // NullPointerException.
        for (int i = 0; i < 50 && saved[0] == null; i++) d.waitFor(100);
        // "F" is the stored gender code for the female choice made above.
        assertEquals("F", saved[0].mGender);
        assertEquals("Tester", saved[0].mNickName);
        // The avatar url must contain media/u/, the path the uploaded album picture ends up under;
        // the url itself is the failure message.
        assertTrue(saved[0].mHeadUrl, saved[0].mHeadUrl.contains("media/u/"));
    }
}
