package com.zensarel.hlg.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SmsCodeView
import e.F.a.login.LoginViewModel
import e.F.a.login.ReGetSmsObserver
import e.F.a.login.SmsBackClickListener
import e.F.a.login.SmsCodeInputListener
import e.F.a.login.SmsEditResetCoroutine
import e.F.a.login.SmsLoadingDialogFactory
import e.F.a.login.SmsPhoneObserver
import kotlinx.coroutines.launch

/**
 * 短信验证码 Fragment：显示手机号，输入验证码登录，倒计时后可重新获取。
 */
class SmsFragment : Fragment() {

    /** Shared with LoginFragment, which filled in the phone number. */
    val viewModel: LoginViewModel by activityViewModels()

    val loadingDialog by lazy(SmsLoadingDialogFactory(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(ViewIds.backFragment).setOnClickListener(SmsBackClickListener(this))
        view.findViewById<SmsCodeView>(ViewIds.editSms).setOnCodeFinishListener(SmsCodeInputListener(this))
        view.findViewById<AppCompatButton>(ViewIds.reGetSms).setOnClickListener(e.F.a.login.SmsRequestListener(this))
        viewModel.phone.observe(viewLifecycleOwner, SmsPhoneObserver(this))
        viewModel.countdown.observe(viewLifecycleOwner, ReGetSmsObserver(this))
        // A failed login ends the loading state: close the dialog and clear the code for a new try.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it == false) {
                loadingDialog.dismiss()
                viewLifecycleOwner.lifecycleScope.launch { SmsEditResetCoroutine(this@SmsFragment).resetEdit() }
            }
        })
        viewModel.resetCountdown()
    }

    /** 138 1234 5678 style: groups of 3, 4, 4 digits. */
    fun formatPhone(phone: String?): String {
        val digits = phone ?: return ""
        if (digits.length <= 3) return digits
        if (digits.length <= 7) return digits.substring(0, 3) + " " + digits.substring(3)
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7)
    }
}
