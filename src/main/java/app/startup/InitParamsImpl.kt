/*
 * Top-level Azeroth init parameters built from the Application and passed to Azeroth by
 * AzerothInitTask. It hands itself to the request and common parameter objects so they can reach
 * the application.
 */
package app.startup

import android.app.Application
import com.kwai.middleware.azeroth.configs.InitCameraSdkParams
import com.kwai.middleware.azeroth.configs.InitCommonParams
import com.kwai.middleware.azeroth.configs.InitParams
import com.kwai.middleware.azeroth.network.BaseApiParams
import com.kwai.middleware.azeroth.network.InitApiRequesterParams
import com.kwai.video.kscamerakit.KSCameraKit
import app.setting.playerdebug.TestEnvPlayerSwitch

class InitParamsImpl(val application: Application) : InitParams {
    
    override fun getApiRequesterParams(): InitApiRequesterParams {
        val params = BaseApiParams()
        params.addApiParams(AzerothRequestParams(this))
        // Each call builds a fresh BaseApiParams carrying the hardware and SoC URL parameters;
        // when the test-environment player switch is on, the test-host requester is returned in
        // place of the production one with its account interceptor.
        if(TestEnvPlayerSwitch.isTestEnvPlayerEnabled()) {
            return TestHostApiRequesterParams(params)
        }
        return ApiRequesterParams(this, params)
    }

    override fun getCameraSdkParams(): InitCameraSdkParams {
        val cameraKit = KSCameraKit.getInstance()
        return cameraKit.cameraRequestParams
    }

    override fun getCommonParams(): InitCommonParams {
        return CommonInitParams(this)
    }
}
