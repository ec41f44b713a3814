/*
 * Page of the phone binding flow that collects a phone number and an SMS code. It binds to the
 * BindPhoneViewModel owned by the hosting activity, so values set there, such as sendEnabled,
 * decide its title. onViewCreated first wires click listeners and text watchers to the inflated
 * views, then subscribes observers that update the input state, confirm button, countdown, loading
 * dialog and bind result from the ViewModel's LiveData. The listeners and observers all receive
 * the fragment itself and act on it from outside.
 */
package com.zensarel.hlg.ui.setting.bindPhone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.flutter.channel.ViewIds
import app.setting.bindphone.BindPhoneViewModel
import app.setting.bindphone.BindSuccessObserver
import app.setting.bindphone.BindFeedbackClickListener
import app.setting.bindphone.ClearPhoneClickListener
import app.setting.bindphone.CloseClickListener
import app.setting.bindphone.ConfirmButtonStateObserver
import app.setting.bindphone.CountdownObserver
import app.setting.bindphone.LoadingDismissObserver
import app.setting.bindphone.NextStepClickListener
import app.setting.bindphone.PhoneFormatWatcher
import app.setting.bindphone.PhoneInputStateObserver
import app.setting.bindphone.PhoneInputWatcher
import app.setting.bindphone.SendCodeClickListener
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SeparatorPhoneEditText
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

/**
 * PhoneBindFragment
 *
 * 绑定手机号的Fragment
 */
class PhoneBindFragment : Fragment() {

    /**
     * activityViewModels returns the activity's instance, the same one BindPhoneActivity creates
     * with viewModels.
     */
    val viewModel: BindPhoneViewModel by activityViewModels()
    /**
     * Built on first use, since requireContext only works while the fragment is attached.
     */
    val hlgLoadingDialog by lazy { HlgLoadingDialog(requireContext(), getString(R.string.login_loading), false) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_phone_bind, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
    }


    // 数据绑定
    fun observeViewModel() {
        // viewLifecycleOwner ties each observer to the current view, so they are removed when the
        // view is destroyed and not stacked when it is rebuilt.
        viewModel.newPhone.observe(viewLifecycleOwner, PhoneInputStateObserver(this))
        viewModel.newSmsCode.observe(viewLifecycleOwner, ConfirmButtonStateObserver(this))
        viewModel.countdown.observe(viewLifecycleOwner, CountdownObserver(this))
        // BindPhoneActivity observes the same toastMessage to show the toast; here it drives
        // LoadingDismissObserver.
        viewModel.toastMessage.observe(viewLifecycleOwner, LoadingDismissObserver(this))
        viewModel.bindSuccess.observe(viewLifecycleOwner, BindSuccessObserver<Boolean>(this))
    }


    // 绑定点击事件
    fun bindViews() {

        // sendEnabled comes from the activity's need_verify extra: true gives the bind title,
        // false the verify title.
        requireView().findViewById<AppCompatTextView>(ViewIds.title).text =
            if (viewModel.sendEnabled) getString(R.string.str_bind_phone) else getString(R.string.str_verify_phone)
        // 关闭页面
        requireView().findViewById<AppCompatImageView>(ViewIds.closeFragment)
            .setOnClickListener(CloseClickListener(this))
        // 清除手机号输入框
        requireView().findViewById<AppCompatImageView>(ViewIds.deleteIcon)
            .setOnClickListener(ClearPhoneClickListener(this))
        requireView().findViewById<AppCompatTextView>(ViewIds.sendSmsCode)
            .setOnClickListener(NextStepClickListener(this))

        requireView().findViewById<AppCompatButton>(ViewIds.confirmButton)
            .setOnClickListener(SendCodeClickListener(this))

        // 反馈
        requireView().findViewById<AppCompatTextView>(ViewIds.encounterProblem)
            .setOnClickListener(BindFeedbackClickListener(this))

        // addTextChangedListener adds rather than replaces, which is fine because each view
        // creation inflates a new EditText.
        requireView().findViewById<SeparatorPhoneEditText>(ViewIds.editPhone)
            .addTextChangedListener(
                PhoneFormatWatcher(this)
            )

        requireView().findViewById<AppCompatEditText>(ViewIds.editSmsCode)
            .addTextChangedListener(
                PhoneInputWatcher(
                    this
                )
            )
    }
}
