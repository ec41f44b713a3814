/*
 * Tracks the latest activity through application-wide lifecycle callbacks, holding it only by weak
 * reference. Created, started and resumed events replace it. Stopped, save-instance-state and
 * destroyed events clear it only when they concern the tracked one. The callbacks stay registered
 * until destroy runs.
 */
package com.velbeno.upgrade.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public class UpgradeActivityHolderImpl implements UpgradeActivityHolder {

    public WeakReference<Activity> mCurrentActivityReference;
    public Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    /**
     * Seeds the reference so callers get this activity before any event fires; UpgradeGlobalHolder
     * must already hold the Application for the registration below.
     */
    public UpgradeActivityHolderImpl(FragmentActivity initActivity) {
        mCurrentActivityReference = new WeakReference<>(initActivity);

        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                checkAndCreateActivityReference(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                checkAndCreateActivityReference(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                checkAndCreateActivityReference(activity);
            }

            // Pausing keeps the reference, so a paused but still visible activity stays current.
            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                checkAndDestroyActivityReference(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                checkAndDestroyActivityReference(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                checkAndDestroyActivityReference(activity);
            }
        };

        UpgradeGlobalHolder.getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    public void checkAndCreateActivityReference(Activity activity) {
        // Replaces the reference only when it differs, so repeated events for the same activity
        // keep the existing WeakReference.
        if (mCurrentActivityReference == null || mCurrentActivityReference.get() != activity) {
            mCurrentActivityReference = new WeakReference<>(activity);
        }
    }

    public void checkAndDestroyActivityReference(Activity activity) {
        // Clears only for the tracked activity: when A stops after B has resumed, B stays current.
        if (mCurrentActivityReference != null && mCurrentActivityReference.get() == activity) {
            mCurrentActivityReference = null;
        }
    }

    public void destroy() {
        if (mActivityLifecycleCallbacks != null) {
            UpgradeGlobalHolder.getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            mActivityLifecycleCallbacks = null;
        }
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        if (mCurrentActivityReference == null) {
            return null;
        }

        Activity act = mCurrentActivityReference.get();
        // A collected activity and a non-FragmentActivity both yield null.
        if (act instanceof FragmentActivity)
            return (FragmentActivity) act;

        return null;
    }
}
