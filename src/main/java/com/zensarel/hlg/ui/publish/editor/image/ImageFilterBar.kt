/*
 * Bottom bar for the filter step: it inflates its own layout on a gray background and lets the
 * caller wire the back and confirm buttons to callbacks and set the displayed filter name.
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.zensarel.hlg.R

class ImageFilterBar @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.filter_layout, this)

        background = ColorDrawable(
            ContextCompat.getColor(context, R.color.gray_800)
        )
    }

    // Each call replaces the earlier listener on the button, since a view holds a single click
    // listener.
    fun setCloseButtonClickListener(listener: () -> Unit) {
        findViewById<FrameLayout>(R.id.backButton)
            .setOnClickListener {
                listener()
            }
    }

    fun setConfirmListener(listener: () -> Unit) {
        findViewById<FrameLayout>(R.id.confirmButton)
            .setOnClickListener {
                listener()
            }
    }

    // The name is shown as given, with no formatting.
    fun setName(name: String) {
        findViewById<AppCompatTextView>(R.id.filterName)
            .text = name
    }

}
