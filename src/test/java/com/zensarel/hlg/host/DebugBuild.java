package com.zensarel.hlg.host;

import android.app.AppComponentFactory;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;
import org.robolectric.util.ReflectionHelpers;

/**
 * A debug build (`start.sh --debug`): the app's ApplicationInfo carries FLAG_DEBUGGABLE, as a debuggable APK's
 * does, from when the system makes the Application, so the flag holds in its onCreate already.
 */
@Implements(AppComponentFactory.class)
public class DebugBuild {
    @Implementation
    protected Application instantiateApplication(ClassLoader cl, String className) throws ReflectiveOperationException {
        ApplicationInfo info = ReflectionHelpers.callStaticMethod(ShadowActivityThread.class, "getApplicationInfo");
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        return (Application) cl.loadClass(className).getDeclaredConstructor().newInstance();
    }
}
