package app.profile.content

import app.api.HlgApi
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

// Request started from ProfileFragment.initRequest
class ProfileHlgApiCoroutine(private val profileFragment: ProfileFragment) {
    suspend fun run(params: HashMap<*, *>): Any? {
        val api: HlgApi = HlgApi.provider()
        // params is unused; only the fragment's userId varies between calls.
        return api.fetch("hlg.api", profileFragment.userId)
    }
}
