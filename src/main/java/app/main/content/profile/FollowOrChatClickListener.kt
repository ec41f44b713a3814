/*
 * Handles the follow-or-chat button on a profile header. The author's follow status is read from
 * the global AppState, and a logged-out user gets a default FollowStatus instead. A followStatus
 * of 0 opens the IM chat page after a login check; any other value changes the button icon and
 * passes the status to the follow view's doFollow.
 */
package app.main.content.profile

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zensarel.hlg.base.UserManager
import app.flutter.channel.PageRouter
import app.base.event.EventBus
import app.media.store.state.AppState
import app.startup.FlutterInitTask
import app.follow.model.FollowStatus

class FollowOrChatClickListener(
    private val host: ProfileHeaderModel,
    private val holder: ProfileHeaderModel.Holder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val state = (EventBus.get().state as AppState).userFollowState
        // If the state is absent or the author has no entry in statusMap, followState is null, and
        // a tap by a logged-in user does nothing.
        val followState = state?.statusMap?.get(host.author?.userId)

        val status = if (UserManager.isLoggedIn()) followState else FollowStatus()

        status?.let { fS ->
            when ((fS.followStatus)) {
                0 -> {
                    if (UserManager.checkLogin()) {
                        val authorJson = Gson().toJson(host.author)
                        // The Flutter page URL carries the target id, the author as JSON and the
                        // source. Only the extras of the resulting intent are forwarded to the
                        // ARouter chat route.
                        val builder = PageRouter.buildPage(
                            holder.headerView.context as Activity,
                            FlutterInitTask.buildUrl(
                                "/app/im/chat", mapOf(
                                    "targetId" to host.author?.userId,
                                    "author" to authorJson,
                                    "source" to "profile_page"
                                )
                            ),
                            null,
                        )
                        ARouter.getInstance().build("/app/im/chat").with(builder.intent.extras)
                            .navigation()
                    }
                }

                else -> {
                    holder.icon.setImageResource(2131231054)
                    holder.toFollow.doFollow(
                        fS, host.author?.userId, holder.toFollow.context
                    )
                }
            }
        }
    }
}
