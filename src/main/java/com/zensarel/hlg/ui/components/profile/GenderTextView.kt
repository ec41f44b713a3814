/*
 * Styles a text view as a small tag that shows a label and can show a gender icon on the left or
 * right of the text. setGenderString applies a fixed text size, color, background and padding on
 * every call. It adds the icon only when both left and gender are given and GenderIconHelper
 * returns a resource. It sets the text last.
 */
package com.zensarel.hlg.ui.components.profile

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import app.relation.fans.GenderIconHelper
import common.util.display.DensityUtils

/**
 * 性别文字控件
 */
class GenderTextView : AppCompatTextView {

    /**
     * str is the label text, gender chooses the icon and left chooses its side; if either of the
     * last two is null, no icon is set.
     */
    data class GenderData(
        val str: String,
        val gender: String? = null,
        val left: Boolean? = null
    )

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
    }

    constructor(context: Context,attrs: AttributeSet, defStyleAttr:Int):super(context,attrs,defStyleAttr)

    fun setGenderString(gender: GenderData){
        // These style calls run on every call, so they overwrite any text size, color, background
        // or padding given in XML.
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
        this.setTextColor(ContextCompat.getColor(context,R.color.color_privacy_ontext))
        this.setBackgroundResource(R.drawable.bg_tag_unselect)
        this.setPadding(
            DensityUtils.dpToPx(context, 4),
            DensityUtils.dpToPx(context, 2),
            DensityUtils.dpToPx(context, 4),
            DensityUtils.dpToPx(context, 2)
        )
        // If left is null, the view's current compound drawables and drawable padding stay as they
        // were. If left is set but no icon resolves, only the 2 dp drawable padding is applied.
        gender.left?.let {
            gender.gender?.let {
               GenderIconHelper.iconRes( gender.gender,context)?.let {
                    // For example, left = false puts the icon in the end slot, after the text.
                    if (gender.left) {
                        this.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, it),
                            null,
                            null,
                            null
                        )
                    } else {
                        this.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(context, it),
                            null
                        )
                    }
                }
            }
            this.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 2))
        }
        this.text = gender.str
    }
}
