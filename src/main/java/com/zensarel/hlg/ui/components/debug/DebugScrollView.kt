/*
 * Caps the height of a scroll view at 400 dp but leaves heights that the parent fixes exactly
 * alone. Each constructor sets maxHeight. onMeasure reads it to rewrite the height spec before
 * ScrollView does its own measuring.
 */
package com.zensarel.hlg.ui.components.debug

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import common.util.display.DensityUtils
import kotlin.properties.Delegates

class DebugScrollView : ScrollView {

    constructor(context: Context) : super(context) {
        initMaxHeight()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initMaxHeight()
    }
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    ) {
        initMaxHeight()
    }

    fun initMaxHeight() {
        maxHeight = DensityUtils.dpToPx(context, 400)
    }
    /**
     * Every constructor sets this through initMaxHeight; Delegates.notNull throws if it is read
     * before then.
     */
    var maxHeight by Delegates.notNull<Int>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)

        when (val mode = MeasureSpec.getMode(heightMeasureSpec)) {
            // With AT_MOST 800 px and a maxHeight of 1200 px, the spec passes unchanged. With
            // AT_MOST 1500 px, it becomes AT_MOST 1200 px. UNSPECIFIED always gets the cap,
            // because getDefaultSize then returns only the minimum height.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> {
                // 高度不固定，设置最大高度
                if (defaultSize > maxHeight || mode == MeasureSpec.UNSPECIFIED) {
                    super.onMeasure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST),
                    )
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
            MeasureSpec.EXACTLY -> {
                // 高度固定，直接调用 super.onMeasure
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
