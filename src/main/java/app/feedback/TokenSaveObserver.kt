/*
 * Saves a non-null token response to MMKV: the access and refresh tokens, the expiry, the fetch
 * time in seconds and a test-environment flag. It then calls getTeamService on the activity.
 */
package app.feedback

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.openApi.token.TokenServiceRespModel
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.base.AppEnvironment
import app.media.GlobalMmkvHolder

class TokenSaveObserver(private val activity: FeedBackActivity) : Observer<TokenServiceRespModel?> {
    override fun onChanged(result: TokenServiceRespModel?) {
        if (result == null) return
        GlobalMmkvHolder.mmkv.putString("OpenApiAccessToken", result.accessToken)
        GlobalMmkvHolder.mmkv.putString("OpenApiRefreshToken", result.refreshToken)
        // A null expireTime is saved as 0; expiry text that is not a number throws
        // NumberFormatException.
        GlobalMmkvHolder.mmkv.putLong("OpenApiExpireTime", (result.expireTime ?: "0").toLong())
        val timeStamp = System.currentTimeMillis() / 1000
        // Padding to ten digits and parsing back leaves the value unchanged, e.g. 123 becomes
        // "0000000123" and then 123 again.
        val newTime = String.format("%010d", timeStamp)
        GlobalMmkvHolder.mmkv.putLong("GetOpenApiTime", newTime.toLong())
        // Remembers whether the token was issued for the test environment
        GlobalMmkvHolder.mmkv.putBoolean("OpenApiLastTestEnv", AppEnvironment.getEnvId() == "YOUR_TEST_ENV_ID")
        activity.getTeamService()
    }
}
