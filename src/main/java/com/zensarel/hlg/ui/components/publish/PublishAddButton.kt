/*
 * Inflates the publish button layout into this frame and sets a ripple drawable as its background.
 */
package com.zensarel.hlg.ui.components.publish

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R

class PublishAddButton: FrameLayout {

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_publish_button, this)
        // This is set after the super constructor has applied XML attributes, so it replaces any
        // background declared in XML.
        background = ContextCompat.getDrawable(context, R.drawable.bg_button_ripple)

    }
}
