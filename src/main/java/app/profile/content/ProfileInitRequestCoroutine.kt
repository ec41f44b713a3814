package app.profile.content

import app.api.ProfileApi
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

// Request started from ProfileFragment.initRequest
class ProfileInitRequestCoroutine(private val profileFragment: ProfileFragment) {
    /**
     * params is unused; the profile is fetched for the fragment's userId.
     */
    suspend fun run(params: HashMap<*, *>): Any? {
        val api: ProfileApi = ProfileApi.provider()
        return api.getProfile(profileFragment.userId)
    }
}
