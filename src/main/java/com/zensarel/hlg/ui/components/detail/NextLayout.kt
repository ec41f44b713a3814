/*
 * Shows a draggable floating button that snaps to the left or right edge, inset by 16dp, and
 * remembers where it was left. The init block inflates the button layout into this FrameLayout,
 * attaches the drag listener and restores the saved position. After that, callers use
 * restoreOrSnap, which either fades the button text (when the button already sits on an edge) or
 * calls snapToNearestEdge. snapToNearestEdge saves the target x and the current y in LocalStore's
 * key-value store, then animates x. The animator field holds the running snap, and autoSnapEnabled
 * is one flag shared by every instance.
 */
package com.zensarel.hlg.ui.components.detail

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.core.main.R
import app.base.LocalStore
import app.ui.detail.gestures.NextDragTouchListener
import app.ui.detail.gestures.NextHideListener
import app.ui.detail.gestures.NextInitLayoutListener
import app.ui.detail.gestures.NextLayoutClickListener
import app.ui.detail.gestures.NextLayoutGlobalLayoutListener
import app.ui.detail.gestures.NextSnapper
import app.ui.detail.gestures.NextTextAlphaUpdater
import app.ui.detail.gestures.NextXUpdater
import common.util.display.DensityUtils

class NextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0):FrameLayout(context, attrs, defStyleAttr)
{
    /**
     * Both start at 0 and nothing in this class changes them; safeTop is only read as the fallback
     * y in restorePosition.
     */
    var safeTop:Int = 0
    var safeBottom:Int = 0
    /**
     * Pixel insets for the snap targets: the left target x is safeStart and the right one is width
     * - buttonWidth - safeEnd.
     */
    val safeStart= DensityUtils.dpToPx(context,16)
    val safeEnd= DensityUtils.dpToPx(context,16)
    /**
     * Holds the latest snap animation so cancelAnimation can stop it; each snap replaces it.
     */
    var animator: ValueAnimator?=null
    var nextButtonShown=true
    init {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is true, so the button becomes a child and every later findViewById here
        // depends on this call coming before setupTouchListener and restorePosition.
        layoutInflater.inflate(R.layout.layout_video_feed_next, this,true)
        setupTouchListener()
        restorePosition()

    }
    fun hideText(){
        // Fades the text from its current alpha to 0 in 150ms, with NextSnapper attached as the
        // animator listener.
        val textAnimator = ValueAnimator.ofFloat(findViewById<AppCompatTextView>(R.id.nextButtonText).alpha,0F)
        textAnimator.addUpdateListener(NextTextAlphaUpdater(this))
        textAnimator.addListener(NextSnapper(this))
        textAnimator.setDuration(150)
        textAnimator.start()
    }
    fun restoreOrSnap(){
        // Does nothing unless the button is VISIBLE and the global autoSnapEnabled flag is on.
        if (!(findViewById<LinearLayout>(R.id.nextButton).visibility == View.VISIBLE&& autoSnapEnabled)){
            return
        }
        val lastPosX=findViewById<LinearLayout>(R.id.nextButton).x
        // An exact float match means the button already rests on an edge: with width 1080, button
        // 200 and inset 48, the right edge is x = 832. Only then is the text hidden; anywhere else
        // the button snaps.
        if ( lastPosX== safeStart.toFloat() || lastPosX==(width-findViewById<LinearLayout>(R.id.nextButton).width - safeEnd).toFloat()){
            hideText()
        }else{
            snapToNearestEdge()
        }
    }
    fun setupTouchListener(){
        findViewById<LinearLayout>(R.id.nextButton).setOnTouchListener(NextDragTouchListener(this))
    }
    fun snapToNearestEdge() {
        val currentX = findViewById<LinearLayout>(R.id.nextButton).x
        val screenWidth = width
        val contentWidth = screenWidth - safeStart - safeEnd
        // This is the left/right threshold: the midpoint of the travel inside the insets. For example,
        // 48 + (1080 - 48 - 48 - 200) / 2 = 440, so a button at x < 440 goes left.
        val should = safeStart + (contentWidth - findViewById<LinearLayout>(R.id.nextButton).width)/2f
        // Each branch stores the final edge x before the animation starts, so the saved value is
        // the destination even if the animation is cancelled.
        animator = if (currentX<should) {
            LocalStore.localStore.mmkv().putFloat("next_layout_location_x",safeStart.toFloat())
            ValueAnimator.ofFloat(findViewById<LinearLayout>(R.id.nextButton).x,safeStart.toFloat())
        } else {
            LocalStore.localStore.mmkv().putFloat("next_layout_location_x",(width-findViewById<LinearLayout>(R.id.nextButton).width - safeEnd).toFloat())
            ValueAnimator.ofFloat(findViewById<LinearLayout>(R.id.nextButton).x,(width-findViewById<LinearLayout>(R.id.nextButton).width - safeEnd).toFloat())
        }
        // Snapping moves only x, so y is saved as it is.
        LocalStore.localStore.mmkv().putFloat("next_layout_location_y",findViewById<LinearLayout>(R.id.nextButton).y)
        animator?.apply {
            addUpdateListener(NextXUpdater(this@NextLayout))
            animator?.addListener(NextHideListener(this@NextLayout))
            duration = 200
            start()
        }

    }
 /**
  * Has no effect if no snap has run yet.
  */
 fun cancelAnimation(){
     animator?.cancel()
 }
    fun restorePosition(){
        // -1 marks a missing value, so a saved position is used only when both x and y exist.
        if ((LocalStore.localStore.mmkv().getFloat("next_layout_location_x",-1f)!=-1f)&&(LocalStore.localStore.mmkv().getFloat("next_layout_location_y",-1f)!=-1f)){
            findViewById<LinearLayout>(R.id.nextButton).x = LocalStore.localStore.mmkv().getFloat("next_layout_location_x",safeStart.toFloat())
            findViewById<LinearLayout>(R.id.nextButton).y = LocalStore.localStore.mmkv().getFloat("next_layout_location_y",safeTop.toFloat())
        }else{
            // With nothing saved, the button stays hidden while NextInitLayoutListener waits for
            // layout to place it.
            findViewById<LinearLayout>(R.id.nextButton).visibility = INVISIBLE
            findViewById<LinearLayout>(R.id.nextButton).viewTreeObserver.addOnGlobalLayoutListener(NextInitLayoutListener(this))
        }
        // A button that has not been measured yet is hidden.
        if (findViewById<LinearLayout>(R.id.nextButton).width==0 || findViewById<LinearLayout>(R.id.nextButton).width==0)
        {
            findViewById<LinearLayout>(R.id.nextButton).visibility= INVISIBLE
        }
        // This listener is added on every call, including each setShowNextButton(true).
        findViewById<LinearLayout>(R.id.nextButton).viewTreeObserver.addOnGlobalLayoutListener(NextLayoutGlobalLayoutListener(this))
    }
    fun setNextClickListener(click:()->Unit){
        // The click callback is wrapped together with this layout in NextLayoutClickListener.
        findViewById<LinearLayout>(R.id.nextButton).setOnClickListener(NextLayoutClickListener(this,click))
    }
     /**
      * Showing the button runs restorePosition again to reapply the saved position; hiding uses
      * INVISIBLE, so the button keeps its layout space.
      */
     fun setShowNextButton(show:Boolean){
        if (show){
            nextButtonShown=true
            restorePosition()
        }else{
            nextButtonShown=false
            findViewById<LinearLayout>(R.id.nextButton).visibility=View.INVISIBLE
        }
    }
    companion object{
        /**
         * As a companion property, one value applies to all NextLayout instances in the process.
         */
        var autoSnapEnabled = true
    }
}
