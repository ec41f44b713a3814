/*
 * Wraps one child view in a FrameLayout that can be checked, so drawable selectors on it can react
 * to the checked state. setChecked and toggle change the flag and refresh the drawable state.
 * onCreateDrawableState then adds state_checked whenever the flag is set.
 */
package com.zensarel.hlg.ui.components.search

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

class TagView<T : View>(context: Context?) : FrameLayout(context!!), Checkable {

    private var checked: Boolean = false

    companion object {
        val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)

        fun mergeStates(baseState: IntArray, additionalState: IntArray): IntArray {

            return mergeDrawableStates(baseState, additionalState)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so the checked state has room to be merged in.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            // Writes the checked state into drawableState in place
            mergeStates(drawableState, CHECKED_STATE)
        }
        return drawableState
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // An unchanged value returns early, skipping a needless drawable refresh.
        if (this.checked == checked) return
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Expects the wrapped view to be the first child.
     */
    fun getTagView(): T {
        return getChildAt(0) as T
    }

}
