/*
 * Shows an empty-state placeholder. The constructors inflate view_empty into this LinearLayout as
 * a horizontally centered vertical column. showEmpty later fills it with a remote image, a text
 * and a button action, and must run after the view has a parent because it rewrites its own margin
 * params.
 */
package com.zensarel.hlg.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.zensarel.hlg.R

class EmptyView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Using this view as the root is what lets showEmpty find emptyBgImage, emptyText and
        // emptyButton by id.
        View.inflate(context, R.layout.view_empty, this)
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
    }

    fun showEmpty(bgUrl: String, textRes: Int, buttonClick: () -> Unit) {
        Glide.with(findViewById<AppCompatImageView>(R.id.emptyBgImage)).load(bgUrl)
            .fitCenter()
            .into(findViewById<AppCompatImageView>(R.id.emptyBgImage))
        findViewById<AppCompatTextView>(R.id.emptyText).text = context.getText(textRes)
        findViewById<AppCompatTextView>(R.id.emptyButton).setOnClickListener {
            buttonClick()
        }
        findViewById<AppCompatTextView>(R.id.emptyButton).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.emptyBgImage).layoutParams.width =
            ViewGroup.LayoutParams.MATCH_PARENT
        // The cast needs a parent whose params are MarginLayoutParams, and assigning them back
        // applies the zero top margin.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 0
        layoutParams = params
    }
}
