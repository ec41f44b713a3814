// Stand-in for the upgrade SDK's factory of its check-upgrade request (type only: the stand-in's UpgradeModuleImpl asks the
// local server itself, so nothing here makes a request).
package com.velbeno.upgrade.network;

public interface CheckUpgradeRequestInterfaceFactory {
}
