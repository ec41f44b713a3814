/*
 * Returns true unless the activity is non-null and not finishing, and its support fragment manager
 * exists, has not saved its state and is not destroyed.
 */
package com.velbeno.upgrade.impl;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityStateHelper {

    public static boolean activityIsNotAvailable(FragmentActivity activity) {
        if (activity != null) {
            if (activity.isFinishing()) {
                return true;
            }

            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager != null && !manager.isStateSaved() && !manager.isDestroyed()) {
                return false;
            }
        }

        return true;
    }
}
