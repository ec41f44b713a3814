// Stand-in for the upgrade SDK's callback at the end of an upgrade process.
package com.velbeno.upgrade.impl;

public interface UpgradeFinishedListener {
    void onUpgradeFinished();
}
