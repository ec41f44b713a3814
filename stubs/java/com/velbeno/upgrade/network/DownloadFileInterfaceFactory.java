// Stand-in for the upgrade SDK's factory of its package download (type only: the stand-in's UpgradeModuleImpl downloads
// the package itself).
package com.velbeno.upgrade.network;

public interface DownloadFileInterfaceFactory {
}
