/*
 * Bridges follow status in both directions over the follow channel. Flutter's "follow" calls reach
 * handleFollowCall, which writes to FollowRepository. Store changes to userFollowState arrive in
 * newState, which pushes update_follow to Flutter. onAttachedToEngine creates the channel and the
 * store subscription, and onDetachedFromEngine removes both.
 */
package app.im.flutter.channel

import app.account.FollowRepository
import app.follow.model.FollowStatus
import app.base.event.EventBus
import app.media.store.state.UserFollowState
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.rekotlin.StoreSubscriber
import timber.log.Timber

class FollowChannelPlugin : FlutterPlugin, StoreSubscriber<UserFollowState?> {
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.zensarel.hlg.flutter/follow")
        channel?.setMethodCallHandler(FollowCallHandler(this))
        // Subscribes this plugin to the store's userFollowState slice, so each change arrives in
        // newState().
        EventBus
                .instance
                .store
                .subscribe(this) {
                    it.select { appState ->
                        appState.userFollowState
                    }.skipRepeats()
                }
    }

    fun notifyFollowStatus(userId: String, followStatus: FollowStatus) {
        val msg = HashMap<String, String>()
        msg["user_id"] = userId
        // Every value is a string, e.g. followStatus 1 is sent as "1".
        msg["follow_status"] = followStatus.followStatus.toString()
        msg["follow_me_status"] = followStatus.followMeStatus.toString()
        // After detach the channel is null and nothing is sent, but the log line below still runs.
        channel?.invokeMethod("update_follow", msg, FollowResultCallback())
        Timber.tag("FollowChannel").i("notifyFlutter $userId ${followStatus.followStatus} ${followStatus.followMeStatus}")
    }

    fun handleFollowCall(call: MethodCall, result: MethodChannel.Result) {
        val userId = call.argument<String>("user_id")
        val finalFollowStatus = call.argument<Int>("follow_status")
        val finalFollowMeStatus = call.argument<Int>("follow_me_status")

        Timber.tag("FollowChannel").i("doFollowChannel $userId $finalFollowStatus $finalFollowMeStatus")

        // A missing user_id fails at once with "-1". If either status is null, the repository is
        // not updated, yet success(true) is still returned.
        userId?.let {
            MainScope().launch(Dispatchers.Main) {
                try {
                    if (finalFollowStatus != null && finalFollowMeStatus != null) {
                        FollowRepository.updateFollow(userId, FollowStatus(finalFollowStatus, finalFollowMeStatus))
                    }
                    result.success(true)
                } catch (t: Throwable) {
                    result.error("-1", t.message, null)
                }
            }
        } ?: result.error("-1", "user_id missing", null)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Undoes the subscription made in onAttachedToEngine.
        EventBus.store.unsubscribe(this)
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun newState(state: UserFollowState?) {
        state?.let { newState ->
            Timber.tag("KSPageStackTask").i("newState")
            // A null state, userFollow, userId or followStatus returns early, so nothing is sent.
            notifyFollowStatus(newState.userFollow?.userId ?: return, newState.userFollow?.followStatus ?: return)
        }
    }

    companion object
}
