/*
 * A horizontal bar holding a back button and a publish button. Its children are inflated in the
 * constructor and centred vertically, with a minimum height read from a dimension resource.
 * Callers attach click handlers through the two setters.
 */
package com.zensarel.hlg.ui.components.publish

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.R

class PublishTopBar : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        View.inflate(context, 2131492996, this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        minimumHeight = this.context.resources.getDimensionPixelSize(2131165682)
    }
    /**
     * Each setter replaces any listener set earlier on its button.
     */
    fun setBackListener(listener: OnClickListener) {
        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener(listener)
    }
    fun setPublishListener(listener: OnClickListener) {
        findViewById<AppCompatTextView>(R.id.publishButton).setOnClickListener(listener)
    }
}
