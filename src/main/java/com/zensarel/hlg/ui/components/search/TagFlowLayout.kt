/*
 * Fills a FlowLayout from a TagAdapter. Setting adapter rebuilds all children: each adapter view
 * is wrapped in a TagView, whose checked state comes from the adapter and whose click goes to
 * TagClickListener with the tag's position. handleTagClick toggles the tag. The OnTagClickListener
 * is only stored here and handed out through onTagClickListener.
 */
package com.zensarel.hlg.ui.components.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import search.flow.TagAdapter
import search.flow.TagClickListener

/**
 * [FlowLayout] filled from a [TagAdapter]: each tag is wrapped in a checkable [TagView]; a click
 * toggles it and is passed to the [OnTagClickListener].
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLayout(context, attrs) {

    interface OnTagClickListener {
        fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean
    }

    private var tagClickListener: OnTagClickListener? = null
    val onTagClickListener: OnTagClickListener? get() = tagClickListener

    var adapter: TagAdapter<*, *>? = null
        set(value) {
            field = value
            // Old tags are dropped first, even when the new value is null.
            removeAllViews()
            @Suppress("UNCHECKED_CAST")
            val a = value as? TagAdapter<Any?, View> ?: return
            for (i in 0 until a.getCount()) {
                val tagView = TagView<View>(context)
                val view = a.createView(this, i, a.getItem(i))
                // The inner view takes its pressed and checked state from the TagView, so its
                // selectors follow the tag.
                view.isDuplicateParentStateEnabled = true
                tagView.addView(view)
                addView(tagView)
                tagView.setChecked(a.shouldSelectItem(i, a.getItem(i)))
                tagView.setOnClickListener(TagClickListener(this, tagView, i))
            }
        }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        tagClickListener = listener
    }

    /**
     * position is unused; only the tag's checked state flips.
     */
    fun handleTagClick(tagView: TagView<*>, position: Int) {
        tagView.toggle()
    }
}
