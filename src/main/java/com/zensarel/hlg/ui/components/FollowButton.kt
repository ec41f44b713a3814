/*
 * Renders a follow button for one user, driven by that user's entry, looked up by userId, in the
 * store's userFollowState map. Styled attributes supply the colors, and bind stores the target and
 * paints from the current store snapshot. The subscription made on attach repaints through
 * newState whenever that entry changes, and is dropped on detach. Painting goes through
 * updateFollowState, which calls setButtonBackground and then updateVisibility. doFollow sends a
 * follow request in a coroutine and reports the outcome through followCallback.
 */
package com.zensarel.hlg.ui.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.R
import app.api.FollowApi
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.UserFollowState
import app.follow.model.FollowStatus
import app.follow.state.FollowButtonClickListener as FollowClickListener
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Author
import app.toast.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import common.util.display.DensityUtils
import org.rekotlin.StoreSubscriber

class FollowButton  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), StoreSubscriber<UserFollowState?> {
    // 当前显示的用户ID
    var userId: String? = null
var tabName:String?=null
var pos:Int?=null
var recInfo:String?=null
var author:Author?=null
/**
 * Setting true hides the view at once and keeps it hidden through later updateVisibility calls.
 * Setting false does not show it again until the next state update.
 */
var forceInvisible = false
    set(value) {
        field = value
        if (value) {
            visibility = View.INVISIBLE
        }
    }

    /**
     * When true, a followed or mutual status hides the button instead of showing the following
     * text.
     */
    var hideWhenFollowed = false
    private var followedTextColor = 0
    private var notFollowedTextColor = 0
    private var followedBgColor = 0
    var notFollowedBgColor = 0
    var fromGuestPage = false

    /**
     * Type 0 picks the not-followed fill. Any other value, including null, picks the followed
     * fill, drawn on a rectangle with 20dp corners.
     */
    private fun setButtonBackground(type: Int?) {
        val drawable  = GradientDrawable()

                drawable!!.setColor(if(type==0) notFollowedBgColor else followedBgColor)
        drawable!!.setShape(GradientDrawable.RECTANGLE)
        drawable!!.setCornerRadius(DensityUtils.dpToPx(context, 20).toFloat())
        background=drawable
    }

    init { initAttributes(attrs) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // skipRepeats compares only this view's userId entry, so changes to other users do not
        // reach newState. userId is read at comparison time, so a later bind retargets the filter.
        EventBus.get().subscribe(this) { state ->
            state.select { it.userFollowState }.skipRepeats { old, new ->
                old?.statusMap?.get(userId) == new?.statusMap?.get(userId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.get().unsubscribe(this)
    }

    fun initAttributes(attrs: AttributeSet?) {
        // Starts hidden so nothing shows until a status is applied.
        visibility = View.INVISIBLE
        setOnClickListener(FollowClickListener(this))
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowButton)
        hideWhenFollowed = typedArray.getBoolean(R.styleable.FollowButton_fl_hide_when_followed, false)
        followedTextColor = typedArray.getColor(R.styleable.FollowButton_fl_followed_textColor,ContextCompat.getColor(context, R.color.color_D))
        notFollowedTextColor = typedArray.getColor(R.styleable.FollowButton_fl_not_followed_textColor,ContextCompat.getColor(context, R.color.color_05))
        followedBgColor = typedArray.getColor(R.styleable.FollowButton_fl_followed_bgColor, ContextCompat.getColor(context, R.color.color_12))
        notFollowedBgColor = typedArray.getColor(R.styleable.FollowButton_fl_not_followed_bgColor,ContextCompat.getColor(context, R.color.color_10))
        typedArray.recycle()
        gravity=Gravity.CENTER
    }

    fun bind(
        userId: String,
        tabName: String?=null,
        pos: Int?=null,
        author: Author?=null,
        fromGuestPage: Boolean=false,
        recInfo: String?=null
    ) {
        this.userId = userId
        this.tabName=tabName
        this.pos=pos
        this.author=author
        this.fromGuestPage=fromGuestPage

        this.recInfo = recInfo
        // Reads the snapshot directly because the subscription only reports later changes.
        val followStatus= EventBus.get().getState<AppState>().userFollowState?.statusMap?.get(userId)
        updateFollowState(followStatus,fromGuestPage)
    }

    override fun newState(state: UserFollowState?) {
        // 只有当userId不为空时才更新UI
        if (state != null && userId != null) {

            updateFollowState(state?.statusMap?.get(userId!!),fromGuestPage)
        }
    }

    fun updateFollowState(followStatus: FollowStatus?, fromGuestPage: Boolean) {
        // 如果用户未登录，强制设置为未关注状态
        val statusToUse = if (!UserManager.isLogin()) {
            FollowStatus(0, 0) // 强制设置为未关注状态
        } else {
            followStatus
        }

        // 根据关注状态设置文本和颜色
        when (statusToUse?.followStatus) {
            0 -> { // 未关注
                text = context.getString(R.string.follow)
                setTextColor(notFollowedTextColor)
            }
            1 -> { // 已关注
                text = if(fromGuestPage) context.getString(R.string.following_use)
                else context.getString(R.string.following)
                setTextColor(followedTextColor)
            }
            2 -> { // 互相关注
                text = if(fromGuestPage) context.getString(R.string.following_use)
                else context.getString(R.string.mutual_follow)
                setTextColor(followedTextColor)
            }
        }

        // 设置背景
        setButtonBackground(statusToUse?.followStatus)

        // 根据关注状态更新可见性
        updateVisibility(statusToUse?.followStatus)
    }
    /**
     * With a null userId, only the forceInvisible check runs, and the signed-in user's own id
     * always hides the button. Example: status 1 gives INVISIBLE when hideWhenFollowed is true and
     * VISIBLE when it is false. A null status leaves visibility unchanged.
     */
    fun  updateVisibility(followStatus: Int?) {
        if (userId != null) {
            if(UserManager.getUserId()==userId){
                visibility = View.INVISIBLE

            }else {
                when (followStatus) {
                    0 -> {  // NOT_FOLLOWED
                        visibility = View.VISIBLE
                    }
                    1-> {  // FOLLOWED
                        visibility = if(hideWhenFollowed) View.INVISIBLE else View.VISIBLE
                    }
                    2 -> {  // MUTUAL
                        visibility = if(hideWhenFollowed) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        }
        // Runs last so it overrides every branch above.
        if (forceInvisible) {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Returns before any request when followStatus is null. On success followCallback gets true.
     * On any throwable it toasts the exception message, or network_error when the message is
     * empty, and followCallback gets false.
     */
    fun doFollow(followStatus: FollowStatus?, userId: String?, context: Context) {
        val scope = MainScope()
        if (followStatus == null) return
        scope.launch {
            try {
                FollowApi.followAndReport(userId.toString(), FollowStatus(followStatus.followStatus,followStatus.followMeStatus))
                followCallback?.invoke(true)
            } catch (e: Throwable) {
                if(e.message.isNullOrEmpty()){
                    ToastUtils.show(Toast.makeText(context,R.string.network_error,Toast.LENGTH_SHORT))
                }else{
                    ToastUtils.show(Toast.makeText(context,e.message.toString(),Toast.LENGTH_SHORT))
                }
                followCallback?.invoke(false)
            }
        }

    }


    var beforeClick: (() -> Unit)? = null


    /**
     * Receives doFollow's outcome: true after the request returns, false after it throws.
     */
    var followCallback: ((Boolean) -> Unit)? = null

}
