/*
 * Builds the login-method screen on the LoginViewModel it shares with the hosting activity.
 * onViewCreated runs setupViews, which chooses one set of navigation buttons, shows the agreement
 * text in one of two forms and connects the phone field, the SMS button and the third-party
 * buttons to listener classes that each receive this fragment. LiveData observers bound to
 * viewLifecycleOwner drive the login button, the loading state and dialog dismissal, and a
 * back-press callback is registered per view. onDestroyView removes clickable spans from the
 * agreement text.
 */
package com.zensarel.hlg.ui.account

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SeparatorPhoneEditText
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import app.flutter.channel.ViewIds
import app.flutter.channel.base.AgreementTextBuilder
import app.base.ChargeManager
import app.base.FeatureConfig
import app.media.DisplayUtils
import app.util.ToastHelper
import login.ui.AgreementToggleListener
import app.flutter.channel.ui.login.BackClickListener
import login.ui.ClearPhoneListener
import app.flutter.channel.ui.login.CloseClickListener
import app.flutter.channel.ui.login.CloseEncounterProblemListener
import login.ui.DismissDialogObserver
import app.flutter.channel.ui.login.EditPhoneClickListener
import app.flutter.channel.ui.login.EncounterProblemListener
import login.ui.KwaiLoginListener
import login.ui.LoadingObserver
import login.ui.LoginBackCallback
import login.ui.LoginButtonObserver
import e.F.a.login.LoginViewModel
import login.ui.NavigateClickListener
import app.flutter.channel.ui.login.PhoneTextWatcher
import login.ui.QqLoginListener
import app.flutter.channel.ui.login.SkipClickListener
import login.ui.WeChatLoginListener
import login.ui.WeiboLoginListener

/**
 * 登录 Fragment
 * 包含登录方式选择界面
 */
class LoginFragment : Fragment() {

    /**
     * activityViewModels returns the activity's instance, so the enterFrom value LoginActivity
     * sets in onCreate is visible here.
     */
    val viewModel: LoginViewModel by activityViewModels()

    /** Time of the last SMS-login navigation, for NavigateClickListener's double-click guard. */
    var timestamp = 0L

    /**
     * The dialog is built on first access, so the fragment must be attached at that point;
     * requireContext throws otherwise.
     */
    val loadingDialog by lazy {
        HlgLoadingDialog(requireContext(), getString(R.string.login_loading), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    fun setupNavigationButtons() {
        // Only the first matching branch runs, so previousPage takes priority: a non-empty
        // previousPage with enterFrom "/app/splash" shows the back button, not the skip button.
        when {
            // 显示返回按钮
            viewModel.previousPage.isNotEmpty() -> {
                requireView().findViewById<AppCompatImageView>(ViewIds.backFragment).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIds.encounterProblem).visibility = View.VISIBLE

                requireView().findViewById<AppCompatImageView>(ViewIds.backFragment)
                    .setOnClickListener(BackClickListener(this))

                requireView().findViewById<AppCompatTextView>(ViewIds.encounterProblem)
                    .setOnClickListener(EncounterProblemListener(this))
            }
            // 从 Splash 页面跳转的，显示跳过按钮
            viewModel.enterFrom == "/app/splash" -> {
                // This branch does not change encounterProblem's visibility; only the other two
                // branches set it to VISIBLE.
                requireView().findViewById<View>(ViewIds.skipFragment).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIds.skipFragment)
                    .setOnClickListener(SkipClickListener(this))
            }
            // 其他情况显示关闭按钮
            else -> {
                requireView().findViewById<AppCompatImageView>(ViewIds.closeFragment).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIds.encounterProblem).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(ViewIds.closeFragment)
                    .setOnClickListener(CloseClickListener(this))

                requireView().findViewById<AppCompatTextView>(ViewIds.encounterProblem)
                    .setOnClickListener(CloseEncounterProblemListener(this))
            }
        }
    }

    fun setupViews() {
        // 设置导航按钮
        setupNavigationButtons()
        // qqLogin still gets its click listener further down, but a GONE view receives no taps.
        if (FeatureConfig.AppEnvironment.isQqLoginHidden()) {
            requireView().findViewById<RelativeLayout>(ViewIds.qqLogin).visibility = View.GONE
        }

        // 设置状态栏高度
        requireView().findViewById<Space>(ViewIds.statusBarSpace).apply {
            // The cast assumes the Space's parent is a LinearLayout; any other parent throws
            // ClassCastException.
            val lp = layoutParams as LinearLayout.LayoutParams
            // The height falls back to 0 when the fragment has no context.
            lp.height = this@LoginFragment.context?.let { ctx ->
                DisplayUtils.getStatusBarHeight(ctx)
            } ?: 0
            // Reassigning layoutParams requests a new layout so the changed height takes effect.
            layoutParams = lp
        }

        // 设置用户协议文本和校验框显示
        context?.let { context ->
            if (viewModel.needsAgreementCheck) {
                // 显示校验框
                requireView().findViewById<RelativeLayout>(ViewIds.checkContainer).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(ViewIds.cbAgreement).apply {
                    // LinkMovementMethod lets the ClickableSpans in the built text receive taps;
                    // without it the links do nothing.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor =
                        ContextCompat.getColor(context, 2131100084)
                    // Here the text is built with true, while the branch without the checkbox uses
                    // the single-argument overload.
                    text = AgreementTextBuilder.build(context, true)
                }
            } else {
                // 不显示校验框
                requireView().findViewById<AppCompatTextView>(ViewIds.agreement).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor =
                        ContextCompat.getColor(context, 2131100084)
                    text = AgreementTextBuilder.build(context)
                    visibility = View.VISIBLE
                }
            }
        }

        // 设置勾选框状态
        requireView().findViewById<AppCompatImageButton>(ViewIds.checkbox).isSelected = viewModel.isAgreementChecked()
        // The checkbox's selected state copies viewModel.isAgreementChecked() once, at setup;
        // later changes go through AgreementToggleListener.
        requireView().findViewById<AppCompatImageButton>(ViewIds.checkbox)
            .setOnClickListener(AgreementToggleListener(this))

        // 设置登录按钮点击事件
        requireView().findViewById<AppCompatButton>(ViewIds.loginGoToSms)
            .setOnClickListener(NavigateClickListener(this))

        // 设置第三方登录按钮点击事件
        requireView().findViewById<RelativeLayout>(ViewIds.wechatLogin)
            .setOnClickListener(WeChatLoginListener(this))

        requireView().findViewById<RelativeLayout>(ViewIds.qqLogin)
            .setOnClickListener(QqLoginListener(this))

        requireView().findViewById<RelativeLayout>(ViewIds.weiboLogin)
            .setOnClickListener(WeiboLoginListener(this))

        requireView().findViewById<RelativeLayout>(ViewIds.kwaiLogin)
            .setOnClickListener(KwaiLoginListener(this))

        // 设置清空按钮点击事件
        requireView().findViewById<AppCompatImageView>(ViewIds.deleteIcon)
            .setOnClickListener(ClearPhoneListener(this))

        // 设置输入框点击事件
        requireView().findViewById<SeparatorPhoneEditText>(ViewIds.editPhone)
            .setOnClickListener(EditPhoneClickListener.INSTANCE)

        requireView().findViewById<SeparatorPhoneEditText>(ViewIds.editPhone)
            .addTextChangedListener(PhoneTextWatcher(this))

        // 观察 ViewModel 状态
        viewModel.phone.observe(viewLifecycleOwner, LoginButtonObserver(this))

        // Observers bound to viewLifecycleOwner detach when the view is destroyed, so a recreated
        // view does not pile up duplicate observers.
        viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))

        // LoginActivity also observes errorMessage and shows a toast, so each value reaches both
        // observers.
        viewModel.errorMessage.observe(viewLifecycleOwner, DismissDialogObserver(this))
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The back callback is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again for a new view.
        super.onActivityCreated(savedInstanceState)
        // 注册返回键回调
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * 检查协议是否已同意
     * 如果需要同意但未同意，会提示并抖动校验框
     *
     * @return true表示可以继续，false表示未同意
     */
    fun isAgreementChecked(): Boolean {
        // Returns true with no side effects when no check is needed or the box is already checked;
        // only the unchecked case vibrates, shows a toast and shakes the container.
        return if (viewModel.needsAgreementCheck && !viewModel.isAgreementChecked()) {
            ChargeManager.vibrate(requireContext())
            ToastHelper.showToast(requireContext(),
                requireContext().getString(R.string.please_agree_to_the_terms_and_agreements))
            shakeCheckContainer()
            false
        } else {
            true
        }
    }

    /**
     * 抖动校验框
     * 通过动画吸引用户注意力
     */
    fun shakeCheckContainer() {
        // Moves the container horizontally between -20 and +20 pixels. Each run lasts 100 ms,
        // repeatCount 3 gives four runs and REVERSE flips the direction each time, so the shake
        // lasts about 400 ms.
        val translateAnimation = TranslateAnimation(-20f, 20f, 0f, 0f).apply {
            duration = 100
            repeatCount = 3
            repeatMode = Animation.REVERSE
        }
        // This relies on checkContainer having been made visible, which setupViews does only when
        // needsAgreementCheck is true, the one case in which isAgreementChecked calls this method.
        requireView().findViewById<RelativeLayout>(ViewIds.checkContainer).startAnimation(translateAnimation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still available here; the safe calls guard a missing agreement view. Only
        // the agreement text is touched, never cbAgreement.
        val richText = view?.findViewById<AppCompatTextView>(ViewIds.agreement)?.text
        // The text is changed in place only when it is a SpannableString; any other text type
        // skips the cleanup.
        if (richText is SpannableString) {
            val spannableText = requireView().findViewById<AppCompatTextView>(ViewIds.agreement).text as SpannableString
            // getSpans over the range 0 to length collects every ClickableSpan anywhere in the
            // text.
            val spans =
                spannableText.getSpans(0, spannableText.length, ClickableSpan::class.java)
            for (span in spans) {
                spannableText.removeSpan(span)
            }
            // Setting the text again pushes the span-free text back to the view.
            requireView().findViewById<AppCompatTextView>(ViewIds.agreement).text = spannableText
        }
    }

    /**
     * 创建返回键回调
     * 用于自定义返回键行为
     */
    val backPressedCallback = LoginBackCallback(this, true)
}
