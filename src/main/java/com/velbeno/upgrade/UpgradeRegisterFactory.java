/*
 * Registers the two network factories that the upgrade code uses. Each goes straight to
 * UpgradeGlobalHolder: one for the upgrade-check request and one for file downloads.
 */
package com.velbeno.upgrade;

import androidx.annotation.NonNull;

import com.velbeno.upgrade.impl.UpgradeGlobalHolder;
import com.velbeno.upgrade.network.CheckUpgradeRequestInterfaceFactory;
import com.velbeno.upgrade.network.DownloadFileInterfaceFactory;

public class UpgradeRegisterFactory {
    /**
     * 设置检查升级的网络请求接口
     * @param factory 接口工厂
     */
    public static void setCheckUpgradeRequestInterfaceFactory(@NonNull CheckUpgradeRequestInterfaceFactory factory) {
        UpgradeGlobalHolder.holdCheckUpgradeRequestInterfaceFactory(factory);
    }

    /**
     * 设置文件下载接口
     * @param downloadFileInterfaceFactory 接口工厂
     */
    public static void setDownloadFileInterfaceFactory(@NonNull DownloadFileInterfaceFactory downloadFileInterfaceFactory) {
        // Both setters take non-null factories, as annotated.
        UpgradeGlobalHolder.holdDownloadFileInterfaceFactory(downloadFileInterfaceFactory);
    }
}
