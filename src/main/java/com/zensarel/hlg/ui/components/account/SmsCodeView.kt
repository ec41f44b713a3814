/*
 * Six-digit code entry built from a row of TextView boxes under a transparent EditText of the same
 * size. The user types into the EditText, but its text is invisible and its cursor hidden, so the
 * digits show only in the boxes. Every text change refreshes the boxes and reports onInputChanged.
 * When the text reaches six characters, it also reports onInputComplete. requestFocus is passed to
 * the EditText so the keyboard goes there.
 */
package com.zensarel.hlg.ui.components.account

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * SMS code input: one box per digit over a hidden number field. Reports each change and the
 * completed code to its [SmsCodeListener].
 */
class SmsCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface SmsCodeListener {
        fun onInputChanged(view: View, content: String)
        fun onInputComplete(view: View, content: String)
    }

    /**
     * Drives the number of boxes, the input length filter and the completion check together.
     */
    private val length = 6
    private var listener: SmsCodeListener? = null
    private val boxes = LinearLayout(context)
    private val edit = EditText(context).apply {
        id = app.flutter.channel.ViewIds.editSmsCode
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(length))
        isCursorVisible = false
        background = null
        // Transparent text keeps the typed digits from drawing over the boxes.
        setTextColor(Color.TRANSPARENT)
    }

    init {
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()
        repeat(length) {
            boxes.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { setMargins(gap, 0, gap, 0) })
        }
        addView(boxes, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The EditText is added last, so it lies on top and receives the taps and key input.
        addView(edit, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // This must run after the boxes are added, since it styles only the children present at
        // the time.
        resetEtTextBg()
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                refresh()
                // Fires on every change, including the empty text that clearCode sets.
                listener?.onInputChanged(this@SmsCodeView, code)
                // Fires each time the text reaches six characters, so clearing and retyping
                // reports a new code again.
                if (code.length == length) listener?.onInputComplete(this@SmsCodeView, code)
            }
        })
    }

    fun setOnCodeFinishListener(listener: SmsCodeListener?) {
        this.listener = listener
    }

    /** Shows the typed digits in their boxes. */
    fun refresh() {
        val code = edit.text?.toString().orEmpty()
        for (i in 0 until boxes.childCount) {
            (boxes.getChildAt(i) as TextView).text = code.getOrNull(i)?.toString().orEmpty()
        }
    }

    fun clearCode() {
        // Goes through the text watcher, so the boxes are blanked and the listener is told "".
        edit.setText("")
    }

    /** Gives every box the drawable [res], e.g. to mark a wrong code. */
    fun setEtTextBgRuntime(@DrawableRes res: Int) {
        for (i in 0 until boxes.childCount) boxes.getChildAt(i).setBackgroundResource(res)
    }

    /** Back to the plain box outline. */
    fun resetEtTextBg() {
        for (i in 0 until boxes.childCount) {
            boxes.getChildAt(i).background = GradientDrawable().apply {
                // Stroke width and corner radius are in pixels, not dp.
                setStroke(2, Color.LTGRAY); cornerRadius = 8f
            }
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        edit.requestFocus(direction, previouslyFocusedRect)
}
