/*
 * Fetches the team service for the activity's accountId under the channel code that
 * ChannelCodeProvider picks for its serviceId.
 */
package app.feedback

import app.main.core.api.TeamApi
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class GetTeamServiceCoroutine(private val activity: FeedBackActivity) {
    suspend fun run(map: HashMap<*, *>) =
        TeamApi.get().fetchTeamService(
            ChannelCodeProvider.getChannelCode(activity.serviceId),
            activity.accountId
        )
}
