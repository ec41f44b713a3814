/*
 * Main tool row of the image editor. It inflates the tools layout on a gray background and hides
 * the filter button when the app environment reports filters disabled. It offers one setter per
 * button (close, edit, filter, text, tag) that forwards clicks to a caller callback. The setters
 * can be called in any order after construction, because init has already inflated the views they
 * look up.
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.zensarel.hlg.R
import app.base.FeatureConfig

class ImageToolsBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.tools_layout, this)
        background = ColorDrawable(
            ContextCompat.getColor(context, R.color.gray_800)
        )

        // When filters are disabled, setFilterClickListener still finds the hidden button and
        // attaches its listener; the button just cannot be tapped.
        if(FeatureConfig.AppEnvironment.isFilterDisabled()){
            //hide the filter entrance
            findViewById<LinearLayout>(R.id.filterButton).visibility = View.GONE
        }
    }

    //set tool click listener
    fun setCloseButtonClickListener(
        listener: () -> Unit
    ) {
        findViewById<AppCompatTextView>(
            R.id.closeButton
        ).setOnClickListener {
            listener()
        }
    }

    /**
     * Each setter replaces any earlier listener on its button.
     */
    fun setEditButtonClickListener(listener: () -> Unit) {
        findViewById<LinearLayout>(R.id.editButton)
            .setOnClickListener { listener() }
    }

    fun setFilterClickListener(listener: () -> Unit) {
        findViewById<LinearLayout>(R.id.filterButton)
            .setOnClickListener { listener() }
    }

    fun setTextClickListener(listener: () -> Unit) {
        findViewById<LinearLayout>(R.id.textButton)
            .setOnClickListener { listener() }
    }

    fun setTagClickListener(listener: () -> Unit) {
        findViewById<LinearLayout>(R.id.tagButton)
            .setOnClickListener { listener() }
    }

}
