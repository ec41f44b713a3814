/*
 * Supplies the current FragmentActivity, or null when none is tracked.
 */
package com.velbeno.upgrade.impl;

import androidx.fragment.app.FragmentActivity;

/**
 * 当前Activity 持有者. (dialog生命周期依赖Activity)
 */
public interface UpgradeActivityHolder {
    FragmentActivity getCurrentActivity();
}
