package app.feedback

import app.api.OpenApiTeam
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity

class GetTeamServiceCoroutine(private val activity: FeedBackActivity) {
    /**
     * A null or unknown serviceId sends channel code "P656", the same as serviceId 0.
     */
    suspend fun run(map: HashMap<*, *>) =
        OpenApiTeam.get().getTeamService(
            ChannelCodeProvider.getChannelCode(activity.serviceId),
            activity.accountId
        )
}
