/*
 * Receives one upgrade-check outcome: a result on success, or null plus the failure cause.
 */
package com.velbeno.upgrade;

import com.velbeno.upgrade.model.UpgradeResultInfo;

public interface CheckUpgradeResultListener {
    /**
     * upgradeResultInfo = null表示检查升级失败，此时throwable为失败原因
     * upgradeResultInfo != null 表示检查升级成功
     */
    void onCheckUpgradeResult(UpgradeResultInfo upgradeResultInfo, Throwable throwable);
}
