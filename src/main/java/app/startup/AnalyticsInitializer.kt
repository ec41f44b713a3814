/*
 * Configures the event tracker. It registers a provider that builds the shared parameters from the
 * Retrofit init config and the environment, then initialises the tracker with the base Retrofit
 * instance.
 */
package app.startup

import android.app.Application
import app.account.BaseApi
import app.base.AppEnvironment
import app.task.ContextTask
import app.tracker.EventTracker
import com.kwai.middleware.azeroth.utils.NetworkUtils
import com.velbeno.retrofit.RetrofitManager
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class AnalyticsInitializer : ContextTask<Application> {
  override fun execute(context: Application) {
    // The provider is registered before init. It rebuilds a fresh map on each call, so the user ID
    // and network type reflect their values at that moment.
    EventTracker.tracker.setCommonParamsProvider {
      val params = mutableMapOf<String, Any>()
      val initConfig = RetrofitManager.getInstance().initConfig

      params["kpn"] = AppEnvironment.getKpn()
      params["userId"] = initConfig.userID
      params["did"] = initConfig.deviceID
      params["ver"] = initConfig.version
      params["sys"] = initConfig.release
      params["c"] = initConfig.channel
      params["oc"] = initConfig.originChannel
      params["mod"] = initConfig.manufacturer
      params["appver"] = initConfig.appVersion
      // Joda's DateTime.toString gives an ISO-8601 timestamp in UTC, which makes client_time
      // independent of the device time zone.
      params["client_time"] = DateTime(DateTimeZone.UTC).toString()
      params["hotfix_ver"] = initConfig.patchVersion
      params["kpf"] = "ANDROID_PHONE"
      params["net"] = NetworkUtils.getActiveNetworkTypeName(RetrofitManager.getInstance().context)
      params
    }
    // init runs after the provider is set.
    EventTracker.tracker.init(context, BaseApi.retrofitInstance)
  }

}
