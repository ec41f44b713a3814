/*
 * Shows a feed cover label as an icon plus the label's name. setLabel picks the icon by labelType:
 * 101, 103 and 104 each map to their own drawable, and every other type shares one default. Type
 * 104 also gets a set text color, while all other types get the color the layout started with. For
 * example, labelType 102 gets the default icon and the layout's color.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.core.common.R
import com.zensarel.hlg.model.main.feed.FeedLabelDto

/**
 * @Description: 封面标签控件
 */
class CoverLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object {
    }

    /**
     * Inflation must run before the property below, since Kotlin runs initializers in declaration
     * order; placed first, that property would find no tvLabel.
     */
    init {
        LayoutInflater.from(context).inflate(2131492968, this, true)
    }

    /**
     * Captured once, right after inflation, so later calls can restore the color after a type 104
     * label.
     */
    private val defaultLabelColors = findViewById<AppCompatTextView>(R.id.tvLabel).textColors

    fun setLabel(label: FeedLabelDto) {
        // Any type not listed, including new ones, falls through to the default icon.
        val labelImage= when (label.labelType) {
            103 -> 2131231133
            101 -> 2131231130
            104 -> {
                2131231132
            }
            else -> 2131231131
        }
        // The color is set for type 104; other types get back the layout's own color, so a reused
        // view does not keep it for later labels.
        if (label.labelType == 104){
            findViewById<AppCompatTextView>(R.id.tvLabel).setTextColor(ContextCompat.getColor(context, 2131100093))
        } else {
            findViewById<AppCompatTextView>(R.id.tvLabel).setTextColor(defaultLabelColors)
        }
        findViewById<AppCompatImageView>(R.id.ivLabel).setImageResource(labelImage)
        // The name is set as given, with no check for null or empty.
        findViewById<AppCompatTextView>(R.id.tvLabel).text = label.labelName
    }
}
