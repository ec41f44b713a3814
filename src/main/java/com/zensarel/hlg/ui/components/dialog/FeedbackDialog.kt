/*
 * Shows a bottom-anchored, full-width feedback dialog for one feed item and keeps its collect
 * button in step with the global collect state. onCreate picks a layout by mode and then calls
 * setupViews, which sets which rows are visible, attaches listener objects that get this dialog,
 * and paints the first collect state. While attached, the dialog is subscribed to EventBus;
 * onStateChanged and setupViews both go through updateCollectState, which caches the last value.
 * collect adds or removes the item through InteractHelper in a new coroutine and reports the
 * outcome in a toast.
 */
package com.zensarel.hlg.ui.components.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed

import app.api.InteractHelper
import app.base.event.EventBus
import app.media.store.state.CollectState
import app.download.dialog.FeedbackBlockListener
import app.download.dialog.FeedbackCloseListener
import app.download.dialog.FeedbackDismissCallbackListener
import app.download.dialog.FeedbackReportListener
import app.download.dialog.FeedbackShareListener

import app.toast.ToastUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import lib.store.StateListener

/**
 * 反馈dialog，mode为1时使用小屏布局，并根据全局状态展示当前feed的收藏状态
 */
class FeedbackDialog(
    context: Context,
    var mode: Int,
    var feed: Feed?=null,
    var removeFeed: (() -> Unit)={},
    var download:(()->Unit)={},
    var cancel:(()->Unit)={},
    var hideUninterest:Boolean=false,
    var saveToGalleryEnabled: Boolean = false
    ) : Dialog(context, 2131886313),StateListener<CollectState?>{

    // 当前收藏状态
    var collectState: Boolean? = null

    // 当前feed的id
    val feedId: String? = feed?.itemId


    // cancel runs before super.dismiss, so the callback runs while the dialog is still showing; an
    // exception from either call is caught and dropped here.
    override fun dismiss() {
        try {
            cancel.invoke()
            super.dismiss()
        }catch (e:Exception){

        }

    }

    // The subscription lasts from attach until onDetachedFromWindow unsubscribes, so state changes
    // are only followed while the dialog is in a window.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 只在当前feed的收藏状态变化时回调
        EventBus.get().subscribe(this) {
            // Only this feed's entry in collectMap counts. For feedId "a", maps {a:true} and
            // {a:true,b:false} count as a repeat. With a null feedId both sides are null, so every
            // change counts as a repeat.
            it.select { state -> state.collectState }
                .skipRepeats { previous, current ->
                    val previousState = feedId?.let { previous?.collectMap?.get(it) }
                    val currentState = feedId?.let { current?.collectMap?.get(it) }
                    val previousRecsState = feedId?.let { previous?.collectMap?.get(it) }
                    val currentRecsState = feedId?.let { current?.collectMap?.get(it) }
                    previousState == currentState && previousRecsState == currentRecsState
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mode为1时使用小屏布局
        if(mode==1){
            // Mode 1 takes one layout and every other mode value takes the other. setupViews looks
            // up views in the chosen layout, so it has to run after this.
            setContentView(2131493035)
        }
        else{
            setContentView(2131493034)
        }

        // The window is pinned to the bottom at full width with no decor padding; attributes is
        // assigned back so the edited params reach the window.
        window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT

            decorView.setPadding(0, 0, 0, 0)

            attributes = params
        }
        setupViews()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.get().unsubscribe(this)
    }

     fun setupViews() {
        // The two "uninterest" rows are hidden only when mode is 0 and hideUninterest is false; in
        // every other case they are shown.
        if (!hideUninterest&&mode==0){
            findViewById<LinearLayoutCompat>(R.id.un_interest_work).visibility=View.GONE
            findViewById<LinearLayoutCompat>(R.id.un_interest_author).visibility=View.GONE
        }else{
            findViewById<LinearLayoutCompat>(R.id.un_interest_work).visibility=View.VISIBLE
            findViewById<LinearLayoutCompat>(R.id.un_interest_author).visibility=View.VISIBLE
        }

        // 配置"保存到本地相册"按钮（仅在mode=0时使用）
        if (mode == 0) {
            // A safe call is used because this layout may not contain the view.
            val saveToGalleryLayout = findViewById<LinearLayoutCompat>(R.id.save_to_gallery)
            saveToGalleryLayout?.isVisible = saveToGalleryEnabled
        }

         findViewById<LinearLayoutCompat>(R.id.un_interest_work).setOnClickListener(FeedbackReportListener(this))

         findViewById<LinearLayoutCompat>(R.id.un_interest_author).setOnClickListener(FeedbackBlockListener(this))

        // Mode 1 wires cancel_button and every other mode wires save_to_gallery.
        if(mode==1){
            findViewById<AppCompatTextView>(R.id.cancel_button).setOnClickListener(FeedbackCloseListener(this))
        }else{
            findViewById<LinearLayoutCompat>(R.id.save_to_gallery).setOnClickListener(FeedbackDismissCallbackListener(this))
        }


        // 设置收藏按钮点击事件
        findViewById<LinearLayoutCompat>(R.id.collect)?.setOnClickListener(FeedbackShareListener(this))


        // 初始化收藏状态
        val currentState = EventBus.get().state.collectState
        // Reads the current global snapshot so the button is right before any change arrives; a
        // null feedId or a missing entry gives null.
        val isCollected = feedId?.let { currentState?.collectMap?.get(it) }
        updateCollectState(isCollected)

    }





    // Does nothing unless the user is logged in. Each branch starts a new MainScope coroutine: on
    // success it shows a fixed toast, and on failure it shows the exception message, or nothing if
    // the message is null.
    fun collect(context: Context, feed: Feed) {
        if (UserManager.checkLogin()) {
            val currentState = EventBus.get().state.collectState
            val isCollected = feedId?.let { currentState?.collectMap?.get(it) }

            // Only an explicit true removes. False and null, meaning the entry is missing or feedId
            // is null, both take the add path.
            if (isCollected != true) { // 如果当前是未收藏状态
                MainScope().launch {
                    try {
                        InteractHelper.addCommentInteract(feed.itemId)
                        val toast=Toast.makeText(context,2131820651,Toast.LENGTH_SHORT)
                        ToastUtils.show(toast)
                    } catch (e: Exception) {
                        e.message?.let {
                            val toast=Toast.makeText(context,it,Toast.LENGTH_SHORT)
                            ToastUtils.show(toast)
                        }
                    }
                }
            } else {
                // 执行取消收藏操作
                MainScope().launch {
                    try {
                        InteractHelper.removeCommentInteract(feedId)
                        val toast=Toast.makeText(context,2131821507,Toast.LENGTH_SHORT)
                        ToastUtils.show(toast)
                    } catch (e: Exception) {
                        e.message?.let {
                            val toast=Toast.makeText(context,it,Toast.LENGTH_SHORT)
                            ToastUtils.show(toast)
                        }
                    }
                }
            }
        }
    }

    // With a null feedId, incoming states are ignored.
    override fun onStateChanged(state: CollectState?) {
        feedId?.let { id ->
            updateCollectState(state?.collectMap?.get(id))
        }
    }

    fun updateCollectState(collectState: Boolean?) {
        // The view is touched only when the value changes. The cache starts as null, so a first
        // call with null leaves the layout's default icon and text as they are. A first call with
        // false sets the uncollected look.
        if (this.collectState != collectState) {
            this.collectState = collectState
            if (this.collectState == true) {
                // 已收藏状态
                findViewById<AppCompatImageView>(R.id.collect_icon)?.setImageResource(2131231223)
                findViewById<AppCompatTextView>(R.id.collect_title)?.text = context.getString(2131820633)
            } else {
                // 未收藏状态
                findViewById<AppCompatImageView>(R.id.collect_icon)?.setImageResource(2131231221)
                findViewById<AppCompatTextView>(R.id.collect_title)?.text = context.getString(2131821327)
            }
        }
    }




}
