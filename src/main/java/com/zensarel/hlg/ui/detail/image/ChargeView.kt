package com.zensarel.hlg.ui.detail.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The charge icon under an image post: shows the post's like (charge) count.
 */
class ChargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun showCharge(charge: String) {
        text = charge
    }
}
