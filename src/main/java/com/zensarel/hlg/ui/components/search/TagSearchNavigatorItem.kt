/*
 * Builds a horizontal row of tappable icon-and-label entries inside a padded inner container. The
 * constructor runs initLayout, which attaches that container, and callers then call addItem once
 * per entry in display order. Each entry comes from createItemView, which stacks a box from
 * createIconView (a 56dp background holding a 24dp image) above a label from createLabel. Optional
 * weighted spaces between entries share out the width the entries leave over.
 */
package com.zensarel.hlg.ui.components.search

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.tagsearch.IconItem
import com.zensarel.hlg.R
import common.util.display.DensityUtils

class TagSearchNavigatorItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inner row that holds every entry and spacer; the outer view has only this one child.
     */
    private val container = LinearLayout(context)
    private val items = mutableListOf<IconItem>()

    init {
        initLayout()
    }

    /**
     * Each spacer has weight 1, so all spacers split the leftover width equally. With three
     * entries and spaces after the first two, the two gaps come out the same size.
     */
    private fun getSpace(): Space {
        val space = Space(context)
        space.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        return space
    }

    /**
     * Expects a single call, which init already makes. A second call would add the same container
     * again while it already has a parent, which ViewGroup.addView rejects.
     */
    fun initLayout() {
        container.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        container.gravity = Gravity.CENTER
        addView(container)

        // Margins are set on the params the container holds after addView, then assigned back,
        // giving 16dp above and on both sides.
        container.layoutParams = (container.layoutParams as LayoutParams).apply {
            topMargin = DensityUtils.dpToPx(context, 16)
            marginStart = DensityUtils.dpToPx(context, 16)
            marginEnd = DensityUtils.dpToPx(context, 16)
        }
    }

    /**
     * Entries and spacers enter the row in call order, so a gap follows this entry only when
     * addSpace is true. A click on the entry runs onClick with no arguments.
     */
    fun addItem(addSpace: Boolean, iconItem: IconItem, onClick: () -> Unit) {
        val space = getSpace()
        items.add(iconItem)
        val itemView = createItemView(iconItem)
        itemView.setOnClickListener { onClick() }
        container.addView(itemView)
        if (addSpace) {
            container.addView(space)
        }
    }

    /**
     * The icon is added before the label, so the vertical column shows the icon on top.
     */
    fun createItemView(iconItem: IconItem): LinearLayout {
        val container = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            orientation = VERTICAL
        }
        val labelView = createLabel(iconItem.label)
        val iconView = createIconView(iconItem.icon)
        container.addView(iconView)
        container.addView(labelView)
        return container
    }

    fun createLabel(label: String): TextView {
        return AppCompatTextView(context).apply {
            text = label
            // Setting textSize with a float takes the value in sp, so the label is 12sp.
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.color_text_normal))
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                topMargin = DensityUtils.dpToPx(context, 8)
            }
        }
    }

    /**
     * Gravity CENTER on the 56dp box centers the 24dp image vertically, while the image's own
     * CENTER_HORIZONTAL centers it across.
     */
    fun createIconView(iconRes: Int): LinearLayout {
        return LinearLayout(context).apply {
            background = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_item_view)
            orientation = VERTICAL
            addView(
                AppCompatImageView(context).apply {
                    layoutParams = LayoutParams(
                        DensityUtils.dpToPx(context, 24),
                        DensityUtils.dpToPx(context, 24)
                    ).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                    setImageResource(iconRes)
                }
            )
            layoutParams = LayoutParams(
                DensityUtils.dpToPx(context, 56),
                DensityUtils.dpToPx(context, 56)
            )
            gravity = Gravity.CENTER
        }
    }
}
