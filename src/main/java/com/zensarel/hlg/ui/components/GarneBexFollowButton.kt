/*
 * Shows a follow button only when the bound user is not the current user and that user's follow
 * status in the shared app store is 0. bindUser sets the user and applies the stored status at
 * once. While the view is attached, it is subscribed to the store's userFollowState and reapplies
 * each update. A click reads the latest status and tells followCallback whether it was 0.
 */
package com.zensarel.hlg.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.follow.model.FollowStatus
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.UserFollowState
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.rekotlin.StoreSubscriber

class GarneBexFollowButton : FrameLayout, StoreSubscriber<UserFollowState?> {
    var userId: String? = null
    var pos: Int? = null

    var followCallback: ((Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        View.inflate(context, R.layout.view_garnebex_follow_button, this)
        setupView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the userFollowState slice is selected, so newState receives that object, and the
        // matching unsubscribe on detach stops updates to a detached view.
        EventBus.AppHolder.store().subscribe(this) { subscription ->
            subscription.select { state -> (state as AppState).userFollowState }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.AppHolder.store().unsubscribe(this)
    }

    fun setupView() {
        findViewById<FeedActionLottieImage>(R.id.followLottie).setAnimationResources(
            "follow_button_transition.json", null, 0, 0
        )
        findViewById<FeedActionLottieImage>(R.id.followLottie).cancelPlayback()
        // It stays hidden until a bound, non-null status with followStatus 0 makes it visible.
        visibility = View.INVISIBLE
        setOnClickListener {
            val status = userId?.let { id ->
                (EventBus.AppHolder.store().state as AppState).userFollowState.statusMap?.get(id)
            }
            follow(status, null, context)
        }
    }

    /**
     * Nothing happens until bindUser has set userId, and the update goes through MainScope so
     * visibility changes on the main dispatcher.
     */
    override fun newState(h: UserFollowState?) {
        h?.let {
            userId?.let { id ->
                MainScope().launch {
                    updateFollowButton(h.statusMap[id])
                }
            }
        }
    }

    fun bindUser(userId: String, pos: Int?) {
        this.userId = userId
        this.pos = pos
        val status = (EventBus.AppHolder.store().state as AppState).userFollowState.statusMap?.get(userId)
        updateFollowButton(status)
    }

    /**
     * A null status leaves visibility as it was. For another user, followStatus 0 shows the button
     * and any other value, such as 1, hides it, while the current user's own id always hides it.
     */
    fun updateFollowButton(status: FollowStatus?) {
        userId?.let {
            if (UserManager.currentUserId() == userId) {
                visibility = View.INVISIBLE
            } else {
                if (status != null) {
                    if (status.followStatus == 0) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.INVISIBLE
                    }
                }

            }

        }
    }

    /**
     * The callback gets true only for a non-null status whose followStatus is 0, so a missing
     * status reports false.
     */
    fun follow(status: FollowStatus?,son: String?, context: Context) {

        MainScope().launch {
            followCallback?.invoke(status?.followStatus == 0)
        }
    }

}
