/*
 * Shows the screen that verifies the original phone number with an SMS code, sharing
 * BindPhoneViewModel with its host activity. onCreateView inflates the layout, and onViewCreated
 * then wires the views before it subscribes to four LiveData streams tied to the view lifecycle.
 * Every click listener and observer is built with this fragment, so it can reach viewModel and
 * loadingDialog through their public getters.
 */
package com.zensarel.hlg.ui.setting.bindPhone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.setting.bindphone.BindPhoneViewModel
import app.setting.bindphone.CloseClickListener
import app.setting.bindphone.VerifyCountdownObserver
import app.setting.bindphone.DismissDialogObserver
import app.setting.bindphone.SmsCodeEventListener
import app.setting.bindphone.SmsCodeFocusObserver
import app.setting.bindphone.VerifyFeedbackClickListener
import app.setting.bindphone.VerifyNextClickListener
import app.setting.bindphone.VerifySuccessObserver
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SmsCodeView
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

class PhoneVerifyFragment : Fragment() {
    /**
     * Scoped to the activity, so the fragments in the same activity share one view model instance.
     */
    private val viewModelDelegate by activityViewModels<BindPhoneViewModel>()
    /**
     * Public getter so the handler classes that are given this fragment can reach the view model.
     */
    val viewModel get() = viewModelDelegate
    /**
     * Lazy because requireContext throws until the fragment is attached; the dialog is created on
     * first access only.
     */
    private val loadingDialogDelegate = lazy {
        HlgLoadingDialog(requireContext(), getString(R.string.login_loading), false)
    }

    val loadingDialog by loadingDialogDelegate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_phone_verify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are wired before observing, so any value the LiveData delivers lands on already
        // configured views.
        setupViews()
        observeViewModel()
    }

    fun observeViewModel() {
        // Using viewLifecycleOwner removes these observers when the view is destroyed, which
        // avoids duplicates after the view is recreated.
        viewModel.countdown.observe(viewLifecycleOwner, VerifyCountdownObserver<Int>(this))

        viewModel.originPhoneVerified.observe(viewLifecycleOwner, VerifySuccessObserver<Boolean>(this))

        viewModel.originPhoneVerifyStatus.observe(viewLifecycleOwner, SmsCodeFocusObserver<Boolean>(this))

        viewModel.toastMessage.observe(viewLifecycleOwner, DismissDialogObserver<String>(this))
    }

    fun setupViews() {
        // The tip string is formatted with the view model's countryCode at setup time and is not
        // updated later.
        requireView().findViewById<AppCompatTextView>(R.id.originPhone).text =
            getString(R.string.origin_phone_tips, viewModel.countryCode)
        requireView().findViewById<AppCompatImageView>(R.id.closeFragment).setOnClickListener(CloseClickListener(this))
        requireView().findViewById<AppCompatButton>(R.id.sendSmsCode).setOnClickListener(VerifyNextClickListener(this))
        requireView().findViewById<AppCompatTextView>(R.id.encounterProblem).setOnClickListener(VerifyFeedbackClickListener(this))
        requireView().findViewById<SmsCodeView>(R.id.editSms).setOnCodeFinishListener(SmsCodeEventListener(this))
        // Focuses the SMS code input so typing can start without a tap.
        requireView().findViewById<SmsCodeView>(R.id.editSms).requestFocus()
    }
}
