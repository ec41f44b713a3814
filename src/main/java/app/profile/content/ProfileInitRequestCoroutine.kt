/*
 * Suspends on the ProfileApi profile request for the fragment's userId, read at call time, and
 * returns the raw Retrofit Response. Status and body checks are left to the caller, and params is
 * not read.
 */
package app.profile.content

import app.api.ProfileApi
import com.zensarel.hlg.model.main.feed.ProfileResp
import retrofit2.Response
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

// Request started from ProfileFragment.initRequest
class ProfileInitRequestCoroutine(private val profileFragment: ProfileFragment) {
    suspend fun run(params: HashMap<*, *>): Response<ProfileResp> {
        val api: ProfileApi = ProfileApi.provider.getApi()
        return api.getProfile(profileFragment.userId)
    }
}
