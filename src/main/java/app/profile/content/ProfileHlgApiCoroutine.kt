/*
 * Fetches the profile for the fragment's current userId through ProfileApi and returns the raw
 * Retrofit Response. The params map is not read.
 */
package app.profile.content

import app.api.ProfileApi
import com.zensarel.hlg.model.main.feed.ProfileResp
import retrofit2.Response
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

// Request started from ProfileFragment.initRequest
class ProfileHlgApiCoroutine(private val profileFragment: ProfileFragment) {
    suspend fun run(params: HashMap<*, *>): Response<ProfileResp> {
        return ProfileApi.provider.getApi().getProfile(profileFragment.userId)
    }
}
