/*
 * Renders a follow button for a group identified by gid, painted from that gid's entry in the
 * store's groupFollowState map. Colors are read from the FollowButton styleable in init. bind sets
 * gid and the text mode, paints from the current snapshot and installs the click listener. The
 * subscription made on attach repaints via newState whenever this gid's entry changes, until
 * detach.
 */
package com.zensarel.hlg.ui.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.R
import app.base.event.EventBus
import app.media.store.state.AppState
import app.media.store.state.GroupFollowState
import app.follow.ui.HashTagFollowClickListener
import common.util.display.DensityUtils
import org.rekotlin.StoreSubscriber

class HashTagFollowButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), StoreSubscriber<GroupFollowState?> {

    var gid: String? = null
    /**
     * Selects between the following and follow_button_text_with_name strings for status 0.
     */
    private var showFollowText = true
    var hideWhenFollowed = false
    private var notFollowedTextColor: Int
    private var followedTextColor: Int = 0
    private var followedBgColor: Int = 0
    var notFollowedBgColor: Int = 0
    var followCallback: ((Boolean) -> Unit)? = null
    init {
        // Hidden until bind or newState paints a status.
        visibility = View.GONE
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowButton)
        hideWhenFollowed = typedArray.getBoolean(R.styleable.FollowButton_fl_hide_when_followed, false)
        notFollowedTextColor = typedArray.getColor(R.styleable.FollowButton_fl_followed_textColor,ContextCompat.getColor(context, R.color.color_D))
        followedTextColor = typedArray.getColor(R.styleable.FollowButton_fl_not_followed_textColor,ContextCompat.getColor(context, R.color.color_05))
        followedBgColor = typedArray.getColor(R.styleable.FollowButton_fl_followed_bgColor, ContextCompat.getColor(context, R.color.color_12))
        notFollowedBgColor = typedArray.getColor(R.styleable.FollowButton_fl_not_followed_bgColor,ContextCompat.getColor(context, R.color.color_10))
        typedArray.recycle()
        gravity=Gravity.CENTER
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only changes to this gid's entry reach newState.
        EventBus.get().subscribe(this) { state ->
            state.select { it.groupFollowState }.skipRepeats { old, new ->
                old?.statusMap?.get(gid) == new?.statusMap?.get(gid)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.get().unsubscribe(this)
    }

    fun bind(gid: String,groupName:String,showFollowText:Boolean=true){
        this.gid=gid
        this.showFollowText=showFollowText

        // Painted immediately because the subscription only reports later changes.
        val state = EventBus.get().getState<AppState>().groupFollowState
        updateState(state)
        // The listener is rebuilt on each bind with the current groupName.
        setOnClickListener(HashTagFollowClickListener(this, groupName))
    }


    var forceInvisible = false
        set(value) {
            field = value
            if (value) {
                visibility = View.INVISIBLE
            }
        }

    override fun newState(state: GroupFollowState?) {
        // A null state is ignored here, while bind may pass null to updateState and get the
        // default follow look.
        state?.let { updateState(it) }
    }

    fun updateState(state: GroupFollowState?) {
        // With hideWhenFollowed, status 0 sets GONE and returns, skipping painting and the
        // forceInvisible check.
        if(hideWhenFollowed){
            val status = gid?.let { state?.statusMap?.get(it)?.followStatus }
            if(status==0){
                visibility=View.GONE
                return
            }
        }
        // Any path past the check shows the view, undoing an earlier GONE when the status changes.
        visibility=View.VISIBLE

        if(state!=null){
            // 没有记录时按未关注处理
            val status = gid?.let { state?.statusMap?.get(it)?.followStatus } ?: 1
            when(status){
                0->{
                    val gradientDrawable = GradientDrawable()

                    gradientDrawable.setColor(followedBgColor)
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE)
                    gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, 20).toFloat())
                    background = gradientDrawable
                    text=
                        if (showFollowText) context.getString(R.string.following)
                        else context.getString(R.string.follow_button_text_with_name)
                    setTextColor(notFollowedTextColor)

                }
                1->{
                    val gradientDrawable = GradientDrawable()

                    gradientDrawable.setColor(notFollowedBgColor)
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE)
                    gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, 20).toFloat())
                    background = gradientDrawable
                    text= context.getString(R.string.follow)
                    setTextColor(followedTextColor)
                }
            }
        }else{
            // A null state paints the same look as status 1.
            val gradientDrawable = GradientDrawable()

            gradientDrawable.setColor(notFollowedBgColor)
            gradientDrawable.setShape(GradientDrawable.RECTANGLE)
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, 20).toFloat())

            background = gradientDrawable
            text= context.getString(R.string.follow)
            setTextColor(followedTextColor)
        }
        // Runs after painting so it overrides the VISIBLE set above.
        if (forceInvisible) {
            visibility = View.INVISIBLE
        }

    }
}
