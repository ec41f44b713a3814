/*
 * Builds the URL parameters added to Azeroth requests: the hardware parameter map plus the
 * device's SoC name.
 */
package app.startup

import com.kwai.middleware.azeroth.network.AzerothApiParams
import com.kwai.video.clipkit.hardware.HardwareUtils
import com.kwai.video.ksvodplayerkit.Utils.VodPlayerUtils

class AzerothRequestParams(private val initParams: InitParamsImpl) : AzerothApiParams {
    override fun getUrlParams(): MutableMap<String, String> {
        val map = HardwareUtils.getAzerothRequestParam()
        val socName = VodPlayerUtils.getSocName(initParams.application)
        timber.log.Timber.tag("KSVodApplication").i("socName:$socName")
        // Adds or overwrites the socName key in the map taken from HardwareUtils, then returns
        // that same map object.
        map["socName"] = socName
        return map
    }

}
