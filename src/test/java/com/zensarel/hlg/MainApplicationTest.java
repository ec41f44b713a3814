/*
 * Checks under Robolectric what the application's start leaves set up: the application instance
 * and its static app reference, a local store whose preferences and MMKV views see the same value,
 * the logging, Azeroth and camera-kit initialization, and a base API URL that a system property
 * overrides. The tests read that state without any setup of their own.
 */
package com.zensarel.hlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.FeatureConfig;
import app.base.LocalStore;
import app.startup.InitParamsImpl;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.video.kscamerakit.KSCameraKit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    @Test
    public void startUpMakesTheAppAndItsStoreAvailable() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), MainAppLike.app);
        // Reading false before the put ties the later true read from the MMKV view to this write.
        assertFalse(LocalStore.INSTANCE.preferences().getBoolean("privacy_dialog_has_show", false));
        LocalStore.INSTANCE.preferences().putBoolean("privacy_dialog_has_show", true);
        assertTrue(LocalStore.KvStore.INSTANCE.mmkv().getBoolean("privacy_dialog_has_show", false));
    }

    @Test
    public void startUpRunsTheLogAzerothAndCameraTasks() {
        assertTrue(Timber.treeCount() > 0);
        assertTrue(Azeroth.get().getInitParams() instanceof InitParamsImpl);
        assertNotNull(KSCameraKit.getInstance().getCameraRequestParams());
        assertTrue(KSCameraKit.getInstance().mIsSetListener);
    }

    @Test
    public void theApiUrlIsASetting() {
        System.setProperty(FeatureConfig.AppEnvironment.KEY_API_URL, "http://127.0.0.1:1/");
        try {
            assertEquals("http://127.0.0.1:1/", FeatureConfig.AppEnvironment.INSTANCE.baseUrl());
            assertEquals("127.0.0.1", FeatureConfig.AppEnvironment.INSTANCE.apiHost());
        } finally {
            // Clearing in finally keeps the override out of later tests even when an assertion
            // fails.
            System.clearProperty(FeatureConfig.AppEnvironment.KEY_API_URL);
        }
        assertEquals("https://api.example/", FeatureConfig.AppEnvironment.INSTANCE.baseUrl());
    }
}
