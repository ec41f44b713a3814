/*
 * Opens the nickname editor without signing in, types only spaces and saves. The test expects the
 * refusal toast, with the editor still on top.
 */
package com.zensarel.hlg.profile;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zensarel.hlg.host.AppDriver;
import com.zensarel.hlg.ui.profile.EditNickNameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditNickNameActivityTest {
    @Test
    public void aBlankNicknameIsRefused() {
        AppDriver driver = new AppDriver();
        ARouter.getInstance().build("/app/profile/edit_nickname").navigation(driver.app());
        driver.settle();
        assertTrue(driver.top() instanceof EditNickNameActivity);
        // Three spaces rather than nothing: the refusal must cover input that is not empty but
        // blank.
        assertTrue(driver.type("editHlgId", "   "));
        assertTrue(driver.click("editFinish"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(driver.app().getString(com.zensarel.hlg.R.string.exit_nickname_subtitle)));
        assertTrue(driver.top() instanceof EditNickNameActivity);
    }
}
