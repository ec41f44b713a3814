package com.zensarel.hlg.profile;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.relation.RelationActivityTest;
import com.zensarel.hlg.ui.profile.ChooseSchoolActivity;
import com.zensarel.hlg.ui.profile.EditNickNameActivity;
import com.zensarel.hlg.ui.profile.EditProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile editor, driven as a person would: the school is picked and saved, and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    private final AppDriver d = new AppDriver();

    private void logIn(String phone) throws Exception {
        Login.logIn(d, phone);
    }

    @Test
    public void aChosenSchoolIsSavedAndShownAgain() throws Exception {
        Backend.start();
        logIn("13800138101");
        ARouter.getInstance().build("/app/profile/edit").navigation(d.app());
        d.waitFor(1000);
        assertTrue(d.screen(), d.top() instanceof EditProfileActivity);
        assertTrue(d.click("schoolBirth"));
        assertTrue(d.screen(), d.top() instanceof ChooseSchoolActivity);
        assertTrue(d.type("chooseSchoolEtName", "harbor"));
        String screen = RelationActivityTest.awaitScreen(d, "Harborview University");
        assertTrue(screen, !screen.contains("Birchwood College"));
        assertTrue(d.click("Harborview University"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.top() instanceof EditProfileActivity);
        // Opened again, the editor shows the school the server now returns.
        d.back();
        ARouter.getInstance().build("/app/profile/edit").navigation(d.app());
        screen = RelationActivityTest.awaitScreen(d, "Harborview University");
        assertTrue(screen, screen.contains("schoolBirth \"Harborview University\""));
    }
    @Test
    public void aNicknameSavedOnItsRowScreenIsKeptByTheServer() throws Exception {
        Backend.start();
        logIn("13800138102");
        String me = UserManager.INSTANCE.currentUserId();
        // The save checks that birthday and social tag are set (the new-user guide sets them).
        Backend.as("13800138102", "profile/v1/update", "birthday", "2000-01-01", "social", "Student");
        // The first opening loads the profile; the editor opened again fills its row screens' view model from it.
        ARouter.getInstance().build("/app/profile/edit").navigation(d.app());
        d.waitFor(1500);
        d.back();
        ARouter.getInstance().build("/app/profile/edit").navigation(d.app());
        d.waitFor(1000);
        assertTrue(d.screen(), d.click("nickNameLayout"));
        d.waitFor(500);
        assertTrue(d.screen(), d.top() instanceof EditNickNameActivity);
        assertTrue(d.type("editHlgId", "Wanderer"));
        assertTrue(d.click("editFinish"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.top() instanceof EditProfileActivity);
        // The editor's row shows the saved nickname, and a later change on the editor (gender) keeps it.
        assertTrue(d.screen(), d.screen().contains("nickNameLayout \"Wanderer\""));
        assertTrue(d.type("editGender", d.app().getResources().getStringArray(com.zensarel.hlg.R.array.array_7f030001)[0]));
        String profile = "";
        for (int i = 0; i < 20 && !profile.contains("\"M\""); i++) { d.waitFor(250); profile = ProfilePageTest.get("profile/v1/detail?currentUid=" + me); }
        assertTrue(profile, profile.contains("\"Wanderer\"") && profile.contains("\"M\""));
    }

    /** A seed user holds what the guide gives (a birthday), so a new nickname is saved, not refused; it keeps the gender and school set before it. */
    @Test
    public void aSeedUserSavesANewNickname() throws Exception {
        Backend.start();
        Login.logInToMainScreen(d, "13800000004");
        openEditor();
        String female = d.app().getResources().getStringArray(com.zensarel.hlg.R.array.array_7f030001)[1];
        assertTrue(d.type("editGender", female));
        d.waitFor(1000);
        assertTrue(d.click("schoolBirth") && d.type("chooseSchoolEtName", "iron"));
        RelationActivityTest.awaitScreen(d, "Ironwood Polytechnic");
        assertTrue(d.click("Ironwood Polytechnic"));
        d.waitFor(1500);
        // The school row shows the pick at once.
        assertTrue(d.screen(), d.screen().contains("schoolBirth \"Ironwood Polytechnic\""));
        assertTrue(d.screen(), d.click("nickNameLayout"));
        d.waitFor(500);
        assertTrue(d.type("editHlgId", "Comet"));
        assertTrue(d.click("editFinish"));
        d.waitFor(1500);
        String profile = ProfilePageTest.get("profile/v1/detail?currentUid=10004");
        d.launch(); // from the icon: the terms first (the sign-in above went round them), the splash ad, the main screen
        d.click("agreeButton");
        d.waitFor(5000);
        openEditor();
        String screen = d.screen();
        com.zensarel.hlg.host.Backend.as("13800000004", "profile/v1/update", "nickName", "Orbit", "gender", "M"); // the seed's name and gender again, for other tests
        assertTrue(profile, profile.contains("\"Comet\""));
        assertTrue(screen, screen.contains("\"" + female + "\"") && screen.contains("schoolBirth \"Ironwood Polytechnic\""));
    }

    /** The region row opens the picker of the app's region list; a province picked (its first city with it) shows in the row and the server keeps it. */
    @Test
    public void aPickedRegionIsShownAndKeptByTheServer() throws Exception {
        Backend.start();
        logIn("13800138104");
        String me = UserManager.INSTANCE.currentUserId();
        Backend.as("13800138104", "profile/v1/update", "birthday", "2000-01-01", "social", "Student");
        ARouter.getInstance().build("/app/profile/edit").navigation(d.app());
        d.waitFor(1500);
        assertTrue(d.screen(), d.click("editRegion"));
        assertTrue(d.screen(), d.screen().contains("\"Zhejiang\"") && d.screen().contains("\"Guangdong\""));
        android.widget.ListView list = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        d.waitFor(1500);
        assertTrue(d.screen(), d.screen().contains("editRegion \"Guangdong Guangzhou\""));
        String profile = ProfilePageTest.get("profile/v1/detail?currentUid=" + me);
        assertTrue(profile, profile.contains("\"Guangdong Guangzhou\""));
        // kept after a second start from the icon
        d.launch();
        d.click("agreeButton");
        d.waitFor(5000);
        ARouter.getInstance().build("/app/profile/edit").navigation(d.app());
        d.waitFor(1500);
        assertTrue(d.screen(), d.screen().contains("editRegion \"Guangdong Guangzhou\""));
    }

    /** As a person reaches it: the profile tab (which loads the profile), then its edit button. */
    private void openEditor() throws Exception {
        assertTrue(d.screen(), d.click("profileIcon"));
        d.waitFor(2000);
        assertTrue(d.screen(), d.click("profileEdit"));
        d.waitFor(1500);
    }

    /** A user with no introduction sees the row's hint in its place. */
    @Test
    public void anEmptyIntroductionShowsItsHint() throws Exception {
        Backend.start();
        logIn("13800138109");
        ARouter.getInstance().build("/app/profile/edit").navigation(d.app());
        String row = "contentPrivate \"" + d.app().getString(com.zensarel.hlg.R.string.nick_name_hint) + "\"";
        String screen = RelationActivityTest.awaitScreen(d, row);
        assertTrue(screen, screen.contains(row));
    }

    @Test
    public void aPickedAvatarIsUploadedAndKeptByTheServer() throws Exception {
        Backend.start();
        logIn("13800138103");
        String me = UserManager.INSTANCE.currentUserId();
        String before = ProfilePageTest.get("profile/v1/detail?currentUid=" + me);
        com.zensarel.hlg.host.MediaRows.install(d.app());
        org.robolectric.Shadows.shadowOf(d.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_IMAGES);
        ARouter.getInstance().build("/app/profile/edit").navigation(d.app());
        d.waitFor(1500);
        // The album, then the crop page, hand the picture back; the editor uploads it and saves it as the avatar.
        assertTrue(d.screen(), d.click("editHeadAdd"));
        d.waitFor(1500);
        assertTrue(d.screen(), d.click("IMG_0002.jpg") && d.click("next"));
        String after = before;
        for (int i = 0; i < 60 && after.equals(before); i++) { d.waitFor(250); after = ProfilePageTest.get("profile/v1/detail?currentUid=" + me); }
        assertTrue(after, after.contains("/media/u/") && !after.equals(before));
    }
}
