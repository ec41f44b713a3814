package app.flutter.channel.base

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.base.H5Urls
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.scheme.H5Activity

/**
 * The login pages' agreement line: a lead-in, then the user agreement and the privacy policy, each opening its
 * web page. The same two link texts as the privacy dialog (2131820971 agreement, 2131820969 policy).
 */
object AgreementTextBuilder {
    fun build(context: Context, withCheckbox: Boolean = false): CharSequence {
        // withCheckbox only changes where the line is shown; the text is the same.
        return SpannableStringBuilder(context.getString(R.string.read_agreement)).append(' ')
            .link(context, context.getString(2131820971), H5Urls.userAgreementUrl()).append(' ')
            .link(context, context.getString(2131820969), H5Urls.privacyPolicyUrl())
    }

    private fun SpannableStringBuilder.link(context: Context, text: String, url: String) = apply {
        val start = length
        append(text)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = H5Activity.start(context, H5Activity.createIntent(url, ""))
        }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
