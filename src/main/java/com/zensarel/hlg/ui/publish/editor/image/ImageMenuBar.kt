/*
 * Holds the tools, edit and filter panels from one inflated layout and switches between them by
 * sliding. The panel leaving moves down by the bar's height while the new one slides back to
 * translation zero. currentShowPanel tracks the panel on screen, and the tools panel is shown
 * first during init.
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.zensarel.hlg.R

class ImageMenuBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup keeps findViewById from running before inflate in init; showPanel(imageToolsBar)
     * in init depends on that order.
     */
    val imageToolsBar by lazy {
        findViewById<ImageToolsBar>(R.id.tools_bar)
    }

    val imageEditBar by lazy {
        findViewById<ImageEditBar>(R.id.edit_bar)
    }

    val imageFilterBar by lazy {
        findViewById<ImageFilterBar>(R.id.filter_bar)
    }

    var currentShowPanel: FrameLayout? = null

    init {
        inflate(context, R.layout.menu_root_layout, this)
        showPanel(imageToolsBar)
    }

    fun showPanel(toTab: FrameLayout) {
        // Asking for the panel already shown does nothing, so repeated taps start no animation.
        if (toTab == currentShowPanel) {
            return
        } else {
            val v = currentShowPanel
            if (v != null) {
                // For example, with a bar height of 160 px, the leaving panel ends at translationY
                // 160, one full bar height down.
                val currentExitDistance = this.height
                v.animate()
                    .translationY(currentExitDistance.toFloat())
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(150)
                    .start()

                toTab.animate()
                    .translationY(0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(150)
                    .setStartDelay(100)
                    .start()
                currentShowPanel = toTab
            } else {
                // On the first call there is no panel to move out, so the new panel is placed at
                // zero without animation.
                currentShowPanel = toTab
                toTab!!.translationY =  0f
            }
        }
    }

}
