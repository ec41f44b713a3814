/*
 * Handles the outcome of the EGid request that SecurityLogCallback makes. A non-null success
 * string is posted to FeatureConfig.oaidLiveData. Both outcomes go on to run fetchOaid on the
 * owning KSecurityInitTask.
 */
package app.startup

import app.base.FeatureConfig
import com.kuaishou.android.security.kfree.ISecurityDfpCallback

class OaidDfpCallback(val logCallback: SecurityLogCallback) : ISecurityDfpCallback {
    override fun onFailed(code: Int, message: String?) {
        logCallback.owner.fetchOaid()
    }

    override fun onSuccess(result: String?) {
        result?.let {
            FeatureConfig.oaidLiveData.postValue(it)
        }
        logCallback.owner.fetchOaid()
    }
}
