/*
 * Publishes a version on the backend, then opens the About page and taps its upgrade entry to
 * check the answer: a dialog for a newer version, or a toast when nothing is newer. publish and
 * checkFromAbout are shared by the tests. The backend starts once for the class, while each test
 * gets its own AppDriver and publishes its own version first.
 */
package com.zensarel.hlg.upgrade;

import android.view.View;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.R;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.host.Backend;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import sdk.backend.StandInBackend;

/** The About page's upgrade check: no newer version, then a published one shown in the dialog (a forced one can't be dismissed) and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void server() { Backend.start(); }

    /**
     * Posts a release to the upgrade endpoint; force is sent as the string "true" or "false".
     */
    private void publish(int versionCode, boolean force) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("versionCode", versionCode);
        form.put("force", String.valueOf(force));
        form.put("title", "Version " + versionCode);
        form.put("content", "Faster pages");
        StandInBackend.post("rest/upgrade/publish", form);
    }

    /**
     * Opens About by its route, taps the upgrade entry and waits 1.5 seconds for the check's
     * answer.
     */
    private void checkFromAbout() throws Exception {
        ARouter.getInstance().build("/app/about_setting").navigation(d.app());
        d.settle();
        assertTrue(d.screen(), d.click("upgradeContainer"));
        d.waitFor(1500);
    }

    @Test
    public void showsThePublishedVersionAndDownloadsIt() throws Exception {
        // A forced release whose version code the app treats as newer, so the dialog must appear.
        publish(3080000, true);
        checkFromAbout();
        String screen = d.screen();
        assertTrue(screen, screen.contains("Version 3080000"));
        assertTrue(screen, screen.contains("Faster pages"));
        // Back is pressed on purpose: the title must still be on screen afterwards.
        d.back(); // a forced upgrade's dialog stays
        assertTrue(d.screen(), d.screen().contains("Version 3080000"));
        assertTrue(d.click("upgradeButton"));
        d.waitFor(1500);
        // The download is expected under updateFolder in the app's external files folder, named
        // package name plus version code plus ".apk", for example <package>3080000.apk.
        File pkg = new File(new File(d.app().getExternalFilesDir(null), "updateFolder"), d.app().getPackageName() + "3080000.apk");
        assertTrue(pkg.getPath(), pkg.length() > 0);
    }

    @Test
    public void saysTheAppIsUpToDateWhenNothingNewerIsPublished() throws Exception {
        // Version code 0 can't be newer than the installed build, so the check must answer with
        // the latest-version toast.
        publish(0, false);
        checkFromAbout();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(d.app().getString(R.string.latest_version)));
    }

    /** The dialog is as wide as the app configures (the screen's width). */
    @Test
    public void drawsTheDialogAtTheConfiguredWidth() throws Exception {
        publish(3080002, false);
        checkFromAbout();
        View button = d.find("upgradeButton");
        // The dialog's root must be at least three quarters of the activity's decor width; in
        // integer math a 1080 px decor needs 1080 * 3 / 4 = 810 px or more.
        assertTrue(button.getRootView().getWidth() + "", button.getRootView().getWidth() >= d.top().getWindow().getDecorView().getWidth() * 3 / 4);
        d.click("cancelUpgradeBottom");
    }
}
