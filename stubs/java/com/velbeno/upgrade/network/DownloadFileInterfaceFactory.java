// Stand-in for the upgrade SDK's factory of its package download (the app may register its own through
// UpgradeRegisterFactory; UpgradeGlobalHolder's default downloads with the download SDK stand-in).
package com.velbeno.upgrade.network;

public interface DownloadFileInterfaceFactory {
    DownloadFileInterface getInstance();
}
