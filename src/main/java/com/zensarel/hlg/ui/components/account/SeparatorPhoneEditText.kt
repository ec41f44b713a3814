/*
 * Formats a phone field as the user types. Each edit strips the spaces and rewrites the text with
 * a space before the fourth and eighth digits. phoneCode and isPhoneValid read the number back
 * without those spaces. The rewrite happens inside afterTextChanged, which fires again after the
 * replace; that second pass finds the text already formatted and stops.
 */
package com.zensarel.hlg.ui.components.account

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Phone number field that shows the number split as "138 0013 8000" while typing.
 * [phoneCode] is the number without the separators.
 */
class SeparatorPhoneEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Spaces are dropped, so "138 0013 8000" reads back as "13800138000".
     */
    val phoneCode: String get() = text?.toString().orEmpty().replace(" ", "")

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        // 13 characters hold 11 digits plus the two separators.
        filters = arrayOf(InputFilter.LengthFilter(13))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val formatted = format(s.toString().replace(" ", ""))
                // Replacing the text calls afterTextChanged again, so without this comparison the
                // watcher would keep rewriting itself.
                if (formatted != s.toString()) {
                    s.replace(0, s.length, formatted)
                }
            }
        })
    }

    /** An 11-digit mobile number starting with 1. */
    fun isPhoneValid(): Boolean = phoneCode.length == 11 && phoneCode.startsWith("1") && phoneCode.all { it.isDigit() }

    private fun format(digits: String): String {
        val sb = StringBuilder()
        digits.forEachIndexed { i, c ->
            if (i == 3 || i == 7) sb.append(' ')
            sb.append(c)
        }
        return sb.toString()
    }
}
