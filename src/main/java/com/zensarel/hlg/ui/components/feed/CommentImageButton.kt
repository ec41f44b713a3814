/*
 * Shows one feed item's comment count, read from the countMap of the store's commentData. The
 * layout is chosen once, at construction, from a styleable boolean. bind stores the id, may set a
 * click listener and shows the current count. While the view is attached, count changes for this
 * id arrive through newState. A click listener can come from setClick or from bind, and a bind
 * without a callback keeps whatever listener was set before.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.core.common.R
import app.base.event.EventBus
import app.media.store.state.CommentData
import feed.detail.listeners.CommentButtonClickListener
import feed.detail.listeners.InvokeClickListener
import com.google.common.base.Strings as StringUtils
import com.velbeno.gifshow.base.dip2px
import org.rekotlin.StoreSubscriber

/**
 * 描述：带数量文本的评论按钮
 */
class CommentImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), StoreSubscriber<CommentData?> {

    var feedId: String? = null
    /**
     * Last count text shown; starts null, so a null or empty first count leaves the layout text
     * untouched.
     */
    private var commentCountText: String? = null

    init {
        setupAttributes(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Store updates pass only when this feed's count changed; feedId is read at compare time.
        EventBus.store.subscribe(this) {
            it.select { appState ->
                appState.commentData
            }.skipRepeats { oldState, newState ->
                oldState?.countMap?.get(feedId) == newState?.countMap?.get(feedId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.store.unsubscribe(this)
    }

    fun setClick(commentClick: () -> Unit) {
        setOnClickListener(InvokeClickListener(commentClick))
    }

    /**
     * Runs from init, so the layout exists before any bind or update looks up detailCommentCount.
     */
    fun setupAttributes(attrs : AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentImageButton)
        // The first attribute of the styleable defaults to true, so with no attrs or no value set,
        // the first layout, minimum size and background are used.
        if (typedArray.getBoolean(0, true)){
            LayoutInflater.from(context).inflate(2131492966, this)
            minimumWidth = context.dip2px(56f).toInt()
            minimumHeight = context.dip2px(56f).toInt()
            setBackgroundResource(2131231457)
        }else {
            LayoutInflater.from(context).inflate(2131492967, this)
        }
        // TypedArray must be recycled once its values are read.
        typedArray.recycle()
    }

    fun bind( itemId: String?, commentClick: (() -> Unit)? = null) {
        feedId = itemId
        commentClick?.let { clickListener ->
            setOnClickListener(CommentButtonClickListener(this, clickListener))
        }
        // Uses the id passed in, which is the one just stored in feedId.
        val commentCount = EventBus.store.state.commentData?.countMap?.get(itemId)
        updateCommentCount(commentCount)
    }

    override fun newState(state: CommentData?) {
        feedId?.let {
            val commentCount = state?.countMap?.get(it)
            updateCommentCount(commentCount)
        }
    }

    fun updateCommentCount(count: String?) {
        if (commentCountText != count){
            commentCountText = count
            val userNickName = findViewById<AppCompatTextView>(R.id.detailCommentCount)
            // A null or empty count shows a fixed string resource instead of the number.
            if (StringUtils.nullToEmpty(count).isEmpty()){
                userNickName.text = context.getString(2131820841)
            }else {
                userNickName.text = count
            }
        }
    }
}
