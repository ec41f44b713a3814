/*
 * Lazily creates one shared UpgradeManager and one shared UpgradeModule, an UpgradeModuleImpl,
 * each under a class-level lock with a second null check. Each getInstance call also passes the
 * context from Azeroth's common params to UpgradeGlobalHolder.
 */
package com.velbeno.upgrade;

import android.content.Context;

import com.kwai.middleware.azeroth.Azeroth;
import com.velbeno.upgrade.impl.UpgradeGlobalHolder;
import com.velbeno.upgrade.impl.UpgradeModuleImpl;

public class UpgradeManager {
    public static UpgradeManager sUpgradeManager;

    public static UpgradeManager getInstance() {
        if (sUpgradeManager == null) {
            synchronized (UpgradeManager.class) {
                if (sUpgradeManager == null) {
                    sUpgradeManager = new UpgradeManager();
                }
            }
        }
        // Runs on every call, not only on first creation, so the context is handed over again each
        // time.
        Context context = Azeroth.get().getCommonParams().getContext();
        UpgradeGlobalHolder.holdApplication(context);

        return sUpgradeManager;
    }


    /**
     * Static and public, so every manager returns the same module, and outside code can replace
     * it.
     */
    public static UpgradeModule sUpgradeModule;

    public UpgradeModule getUpgradeModule() {
        if (sUpgradeModule == null) {
            synchronized (UpgradeManager.class) {
                if (sUpgradeModule == null) {
                    sUpgradeModule = new UpgradeModuleImpl();
                }
            }
        }
        return sUpgradeModule;
    }
}
