/*
 * Shows a text input panel with a save button, built from the inflated layout_inputview, whose
 * inputView and saveButton are wired to listener objects that receive this view. showInput and
 * hideInput switch the panel's visibility together with the soft keyboard and fire showListener or
 * hideListener. updateSaveButton swaps between two lazily built rounded backgrounds and records
 * the state in saveDisabled, which code holding this view can read.
 */
package com.zensarel.hlg.ui.components.publish

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.main.R
import app.media.DisplayUtils
import publish.widgets.PublishEditTextWatcher
import publish.widgets.PublishSaveClickListener
import publish.widgets.PublishSaveOnlyClickListener
import kotlinx.android.synthetic.main.layout_inputview.view.*
import common.util.display.DensityUtils

class PublishEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Built once on first use and then reused on every enable. All eight corner radius entries
     * share one value, so all four corners are rounded alike.
     */
    private val enableBg by lazy {
        GradientDrawable().apply {
            cornerRadii = FloatArray(8) {
                DensityUtils.px(context, 20).toFloat()
            }
            setColor(ContextCompat.getColor(context, R.color.colorButtonEnable))
        }
    }

    private val disableBg by lazy {
        GradientDrawable().apply {
            cornerRadii = FloatArray(8) {
                DensityUtils.px(context, 20).toFloat()
            }
            setColor(ContextCompat.getColor(context, R.color.colorButtonDisable))
        }
    }

    /**
     * Inflation must come first because saveButton and inputView are looked up in the inflated
     * layout. Properties declared below this block are initialized after it runs, so this block
     * must not rely on them.
     */
    init {
        inflate(context, R.layout.layout_inputview, this)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.colorBackgroundWhite))
        saveButton.setOnClickListener(PublishSaveClickListener(this))
        this.setOnClickListener(PublishSaveOnlyClickListener(this))
        inputView.addTextChangedListener(PublishEditTextWatcher(this, context))
    }

    var saveInputContent: ((String) -> Unit)? = null
    var saveButtonClick: (() -> Unit)? = null

    // Set while the save button is shown as disabled
    @JvmField
    var saveDisabled = false
    var showListener: () -> Unit = {}
    var hideListener: () -> Unit = {}

    /**
     * showListener runs before the panel becomes visible. The caret is placed at the end of
     * currentString, or at 0 if the text is null.
     */
    fun showInput(currentString: String) {
        showListener.invoke()
        this.visibility = VISIBLE
        inputView.setText(currentString)
        inputView.setSelection(inputView.text?.length ?: 0)
        inputView.isFocusable = true
        inputView.requestFocusFromTouch()
        DisplayUtils.showIME(inputView, inputView.context)
    }

    fun hideInput() {
        DisplayUtils.hideKeyboard(context, windowToken)
        this.visibility = GONE
        hideListener.invoke()
    }

    /**
     * For example, passing false sets saveDisabled to true and applies disableBg with the disabled
     * text color.
     */
    fun updateSaveButton(enabled: Boolean) {
        saveDisabled = !enabled
        if (enabled) {
            saveButton.background = enableBg
            saveButton.setTextColor(ContextCompat.getColor(context, R.color.colorButtonTextEnable))
        } else {
            saveButton.background = disableBg
            saveButton.setTextColor(ContextCompat.getColor(context, R.color.colorButtonTextDisable))
        }
    }
}
