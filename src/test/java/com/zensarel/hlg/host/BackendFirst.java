package com.zensarel.hlg.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Before each test's Application is created: the stand-in server is up and the API URL setting points at it, as the
 *  start command has it before the app's start (whose tasks build the API client with that URL); and the process
 *  lifecycle is a new process's. */
public final class BackendFirst implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (System.getProperty(app.base.FeatureConfig.AppEnvironment.KEY_API_URL) == null) Backend.start();
        // androidx.startup keeps its initializer in a static field, bound to the first test's Application with its
        // initializers marked done: ProcessLifecycleOwner would never be attached to this Application and never see its
        // activities. The owner is static too: a fresh registry and counts drop the earlier tests' observers (bound to their dead
        // Applications) and the counts of their activities, ended without pause or stop.
        try {
            java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
            androidx.lifecycle.LifecycleOwner owner = androidx.lifecycle.ProcessLifecycleOwner.get();
            Object[] fresh = {"mStartedCounter", 0, "mResumedCounter", 0, "mPauseSent", true, "mStopSent", true, "mRegistry", new androidx.lifecycle.LifecycleRegistry(owner)};
            for (int i = 0; i < fresh.length; i += 2) set(owner.getClass(), owner, (String) fresh[i], fresh[i + 1]);
            // The app's main-process signals (EventBus.MainEvents) are static LiveData: earlier tests' fragments observe
            // them forever (and would refresh views long gone); a new process has no observers and no value there.
            java.lang.reflect.Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
            notSet.setAccessible(true);
            for (java.lang.reflect.Field f : app.base.event.EventBus.MainEvents.class.getDeclaredFields()) {
                if (!androidx.lifecycle.LiveData.class.isAssignableFrom(f.getType())) continue;
                f.setAccessible(true);
                Object[] none = {"mObservers", new androidx.arch.core.internal.SafeIterableMap<>(), "mActiveCount", 0, "mData", notSet.get(null), "mVersion", -1};
                for (int i = 0; i < none.length; i += 2) set(androidx.lifecycle.LiveData.class, f.get(null), (String) none[i], none[i + 1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
