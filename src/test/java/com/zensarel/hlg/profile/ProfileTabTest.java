package com.zensarel.hlg.profile;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.base.UserManager;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Login;
import com.zensarel.hlg.host.Backend;
import com.zensarel.hlg.relation.RelationActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's profile tab: the need-login page while signed out, one's own profile once signed in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    private final AppDriver d = new AppDriver();

    @Test
    public void theTabShowsTheNeedLoginPageThenOnesOwnProfile() throws Exception {
        Backend.start();
        // Signed out (an earlier test may have left a sign-in in the app's static state).
        UserManager.INSTANCE.logout(d.app());
        ARouter.getInstance().build("/app/main").withString("sub_page", "profile").navigation(d.app());
        String screen = RelationActivityTest.awaitScreen(d, "loginView");
        assertTrue(screen, screen.contains("profileNeedLoginSetting") && !screen.contains("profileEdit"));
        // Signing in turns the same tab into the user's own profile (header with its own ID and the edit button).
        Login.logIn(d, "13800138305");
        // A new user signed in on the tab gets the guide first; its skip leads back to the tab.
        RelationActivityTest.awaitScreen(d, "informationGuideJump");
        d.click("informationGuideJump");
        String me = UserManager.INSTANCE.currentUserId();
        screen = RelationActivityTest.awaitScreen(d, "HlgId hlg" + me);
        assertTrue(screen, screen.contains("hlgId \"HlgId hlg" + me + "\"") && screen.contains("profileEdit")
                && !screen.contains("loginView"));
    }
}
