/*
 * Declares an image view that adds no behavior to AppCompatImageView; the JvmOverloads constructor
 * lets layouts and code create it.
 */
package com.zensarel.hlg.ui.main.content.feed.single

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CoverViewGaussianBur @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
