/*
 * Builds a bar of image-edit buttons: it inflates its own layout, finds children through a lazily
 * created id-to-view cache, and wraps each caller callback in a listener that also receives this
 * bar. The reduce button starts dimmed and disabled until updateReduceState(true).
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat

import app.flutter.channel.ViewIds

import app.ui.publish.imageedit.EditBarCloseClickListener
import app.ui.publish.imageedit.EditBarDismissClickListener
import app.ui.publish.imageedit.EditBarHideClickListener
import app.ui.publish.imageedit.EditBarShowClickListener

import java.util.HashMap

class ImageEditBar : FrameLayout {

    /**
     * Created on first lookup; maps view ids to found children.
     */
    var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflation must precede updateReduceState, whose lookup would otherwise find no reduce
        // button, making the cast throw.
        View.inflate(context, 2131492976,this)
        setBackground(ColorDrawable(ContextCompat.getColor(context, 2131099698)))
        updateReduceState(false)
    }

    fun  updateReduceState(state:Boolean){
        // True gives full opacity and enables clicks; false sets alpha 0.3 and disables the
        // button.
        if (state){
            (findCachedView(ViewIds.reduceButton) as LinearLayout).alpha = 1f
            (findCachedView(ViewIds.reduceButton) as LinearLayout).isEnabled = true
        }else{
            (findCachedView(ViewIds.reduceButton) as LinearLayout).alpha = 0.3f
            (findCachedView(ViewIds.reduceButton) as LinearLayout).isEnabled = false
        }
    }

    /**
     * Each setter casts the found child to an expected type, so a missing id or other view type
     * throws.
     */
    fun setCloseButtonClickListener(clickListener: () -> Unit){
        (findCachedView(ViewIds.backButton) as FrameLayout).setOnClickListener(EditBarHideClickListener(this,clickListener))
    }
    fun setConfirmListener(clickListener: () -> Unit){
        (findCachedView(ViewIds.confirmButton) as FrameLayout).setOnClickListener(EditBarDismissClickListener(this,clickListener))
    }
    fun setReduceListener(clickListener: () -> Unit){
        (findCachedView(ViewIds.reduceButton) as LinearLayout).setOnClickListener(EditBarCloseClickListener(this,clickListener))
    }
    fun setRotateListener(clickListener: () -> Unit){
        (findCachedView(ViewIds.rotateButton) as LinearLayout).setOnClickListener(EditBarShowClickListener(this,clickListener))
    }

    // Looks up a child view by id, caching the result (including misses).
    fun findCachedView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!!.get(id)
        // A stored null looks like an absent key, so misses are searched again each call.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!!.put(id, view)
        }
        return view
    }
}
