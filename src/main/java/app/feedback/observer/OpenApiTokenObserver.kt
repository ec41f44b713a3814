/*
 * Stores a newly received open API token in MMKV, records the fetch time in epoch seconds and
 * whether the test environment was active, then requests the team service.
 */
package app.feedback.observer

import androidx.lifecycle.Observer
import app.base.AppEnvironment
import app.media.GlobalMmkvHolder
import com.zensarel.hlg.model.openApi.token.TokenServiceRespModel
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class OpenApiTokenObserver(private val activity: FeedBackActivity) : Observer<TokenServiceRespModel?> {
    override fun onChanged(value: TokenServiceRespModel?) {
        value?.let {
            GlobalMmkvHolder.mmkv.putString("OpenApiAccessToken", it.accessToken)
            GlobalMmkvHolder.mmkv.putString("OpenApiRefreshToken", it.refreshToken)
            // A missing expireTime is stored as 0; a non-numeric one makes toLong throw.
            GlobalMmkvHolder.mmkv
                .putLong("OpenApiExpireTime", (it.expireTime ?: "0").toLong())

            val currentTimeSecond = (System.currentTimeMillis() / 1000)
            // Padding to ten digits and parsing back leaves the number unchanged: 5 becomes
            // 0000000005 and then 5 again.
            val time = String.format("%010d", currentTimeSecond).toLong()
            GlobalMmkvHolder.mmkv.putLong("GetOpenApiTime", time)
            GlobalMmkvHolder.mmkv.putBoolean(
                "OpenApiLastTestEnv",
                AppEnvironment.getEnvId() == "YOUR_TEST_ENV_ID"
            )
            activity.getTeamService()
        }
    }
}
