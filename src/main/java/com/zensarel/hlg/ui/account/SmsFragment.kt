package com.zensarel.hlg.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SmsCodeView
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import e.F.a.login.LoginViewModel
import e.F.a.login.ReGetSmsObserver
import e.F.a.login.SmsBackClickListener
import e.F.a.login.SmsCodeInputListener
import e.F.a.login.SmsEditResetCoroutine
import e.F.a.login.SmsLoadingDialogFactory
import e.F.a.login.SmsPhoneObserver
import e.F.a.login.SmsRequestListener
import kotlinx.coroutines.launch

/**
 * 短信验证码登录页面：展示手机号，输入验证码后登录，倒计时结束后可重新获取。
 */
class SmsFragment : Fragment() {

    /**
     * Activity-scoped, so the phone entered on the login page is the one shown and used here.
     */
    val viewModel: LoginViewModel by activityViewModels()
    val loadingDialog: HlgLoadingDialog by lazy(SmsLoadingDialogFactory(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.backFragment).setOnClickListener(SmsBackClickListener(this))
        view.findViewById<AppCompatButton>(ViewIds.reGetSms).setOnClickListener(SmsRequestListener(this))
        view.findViewById<SmsCodeView>(ViewIds.editSms).setOnCodeFinishListener(SmsCodeInputListener(this))
        viewModel.phone.observe(viewLifecycleOwner, SmsPhoneObserver(this))
        viewModel.countdown.observe(viewLifecycleOwner, ReGetSmsObserver(this))
        // A failed login clears loading: the dialog goes and the code field is emptied after 2 s.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == false) {
                loadingDialog.dismiss()
                viewLifecycleOwner.lifecycleScope.launch { SmsEditResetCoroutine(this@SmsFragment).resetEdit() }
            }
        }
        // The code is sent when the page first opens; a restored page keeps the running countdown.
        if (savedInstanceState == null) {
            viewModel.sendSmsCode()
            viewModel.resetCountdown()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog.dismiss()
    }

    /**
     * 11-digit numbers are shown as 3-4-4 groups; anything else is shown as given.
     */
    fun formatPhone(phone: String?): String? =
        phone?.replace(Regex("^(\\d{3})(\\d{4})(\\d{4})$"), "$1 $2 $3")
}
