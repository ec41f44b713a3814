/*
 * A dialog pinned to the bottom of the screen that cannot be cancelled. It shows a title built
 * from the app name and a consent text in which the policy and agreement phrases become coloured
 * span ranges. Taps on those spans and on the two buttons go to span and listener objects that
 * each receive the dialog itself. awaitAgreement suspends its caller until the continuation
 * wrapped in a PermissionResultContinuation is resumed. The agree and disagree callbacks default
 * to doing nothing.
 */
package com.zensarel.hlg.ui.components

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.flutter.channel.ViewIds
import e.F.permission.PermissionHelper
import app.follow.ui.PermissionResultContinuation
import app.follow.ui.PrivacyAgreeClickListener
import app.follow.ui.PrivacyAgreementSpan
import app.follow.ui.PrivacyDismissClickListener
import app.follow.ui.PrivacyPolicySpan
import com.kwai.kve.R
import kotlin.coroutines.suspendCoroutine

class PrivacyDialog(
    context: Context,
    val supportFragmentManager: FragmentManager,
    val agreeCallback: () -> Unit = {},
    val disagreeCallback: () -> Unit = {}
) : Dialog(context, 2131886313) {


    // suspendCoroutine returns only when the wrapped continuation is resumed; if it is never
    // resumed the caller stays suspended, and a second resume throws IllegalStateException. No
    // permission names are passed, only the empty array.
    suspend fun awaitAgreement(): Boolean = suspendCoroutine {
        PermissionHelper.requestPermissionsWithHook(
            context,
            supportFragmentManager,
            emptyArray(),
            PermissionResultContinuation(it)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493054)
        // With both flags off, neither back presses nor outside touches close the dialog, so the
        // two buttons are the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are changed and then assigned back so the window applies them. The decor
        // padding is cleared so MATCH_PARENT reaches the window edges.
        window?.let {
            val attr = it.attributes
            attr.gravity = Gravity.BOTTOM
            attr.width = MATCH_PARENT
            it.decorView.setPadding(0,0,0,0)
            it.attributes = attr
        }
        findViewById<AppCompatTextView>(ViewIds.title).text = context.getString(2131820938,context.getString(R.string.app_name))

        val policyText = context.getString(2131820969)
        val agreementText = context.getString(2131820971)
        // The formatted text must contain both phrases, and only the first occurrence of each is
        // styled. If a phrase is missing, indexOf gives -1, which setSpan rejects.
        val privacyPolicyTip = SpannableStringBuilder(context.getString(2131820970, agreementText, policyText, context.getString(R.string.app_name), context.getString(R.string.app_name)))
        // 隐私政策
        privacyPolicyTip.indexOf(policyText).let { start ->
            privacyPolicyTip.setSpan(
                PrivacyPolicySpan(this),
                start,
                start + policyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Although this extends UnderlineSpan, it turns the underline off and only recolours
            // the phrase, stacked on the same range as the policy span.
            privacyPolicyTip.setSpan(
                object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.apply {
                            color = ContextCompat.getColor(context, 2131099724)
                            isUnderlineText = false
                        }
                    }
                },
                start,
                start + policyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // 用户协议
        privacyPolicyTip.indexOf(agreementText).let { start ->
            privacyPolicyTip.setSpan(
                PrivacyAgreementSpan(this),
                start,
                start + agreementText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Same recolouring without underline, applied over the agreement phrase.
            privacyPolicyTip.setSpan(
                object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.apply {
                            color = ContextCompat.getColor(context, 2131099724)
                            isUnderlineText = false
                        }
                    }
                },
                start,
                start + agreementText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod passes taps on to ClickableSpan instances in the text; without it,
        // spans in the text would not react to touches.
        findViewById<AppCompatTextView>(ViewIds.desc).movementMethod = LinkMovementMethod.getInstance()
        findViewById<AppCompatTextView>(ViewIds.desc).text = privacyPolicyTip
        // Both button listeners get the dialog, so closing it and calling the callbacks happen in
        // those listener classes.
        findViewById<AppCompatTextView>(ViewIds.agreeButton).setOnClickListener(PrivacyAgreeClickListener(this))
        findViewById<AppCompatTextView>(ViewIds.disagreeButton).setOnClickListener(PrivacyDismissClickListener(this))
    }


    companion object
}
