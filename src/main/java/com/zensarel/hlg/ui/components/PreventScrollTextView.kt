/*
 * A text view whose scrollTo has an empty body, so scrollTo calls leave its content offset
 * unchanged. Because View.scrollBy goes through scrollTo, those calls do too, and subclasses
 * inherit this.
 */
package com.zensarel.hlg.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class PreventScrollTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    // Ignore scroll requests so the text stays in place
    override fun scrollTo(x: Int, y: Int) {}
}
