/*
 * Shows the one-click login screen and its alternatives, keeping its state in the activity-scoped
 * LoginViewModel. onViewCreated builds the auth helper first, then wires every view through
 * setupViews. setupViews sets the top buttons, status bar spacing, agreement text, masked phone
 * number, checkbox and cached avatar, then attaches the click listeners and LiveData observers.
 * The listeners and observers take this fragment, and they can call back into public members such
 * as checkAgreement, navigateToSmsLogin and loadingDialog. onDestroyView strips the clickable
 * agreement spans and releases the helper.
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
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.flutter.channel.base.AgreementTextBuilder
import app.base.ChargeManager
import app.base.LocalStore
import app.media.DisplayUtils
import app.util.OneClickLoginTask as OneKeyAuthHelper
import app.util.ToastHelper
import e.F.a.login.OneClickDismissObserver as AgreementStateObserver
import e.F.a.login.AgreementToggleListener as CheckboxClickListener
import app.flutter.channel.login.ui.CloseClickListener
import e.F.a.login.FeedbackClickListener as EncounterProblemClickListener
import e.F.a.login.KwaiLoginListener as KwaiLoginClickListener
import e.F.a.login.LoginViewModel
import e.F.a.login.OneClickBackPressCallback as OneClickBackCallback
import e.F.a.login.OneClickLoginButtonListener as OneClickLoginClickListener
import e.F.a.login.OneClickLoginCallback as OneKeyAuthCallback
import e.F.a.login.ClickThrottleListener as OtherNumberClickListener
import e.F.a.login.QqLoginListener as QqLoginClickListener
import e.F.a.login.OneClickLoginFailObserver as RouteStateObserver
import e.F.a.login.OneClickBrowseListener as SkipClickListener
import e.F.a.login.WeChatLoginListener as WechatLoginClickListener
import e.F.a.login.WeiboLoginListener as WeiboLoginClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

/**
 * 一键登录页面
 * 
 * 提供一键登录功能。
 * 包含：
 * - 手机号显示
 * - 用户头像显示
 * - 协议同意选择
 * - 第三方登录选项
 */
class OneClickLoginFragment : Fragment() {
    
    val viewModel: LoginViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated before anything else runs, and released in onDestroyView.
     */
    lateinit var authHelper: OneKeyAuthHelper
    var startTime = 0L
    val loadingDialog: HlgLoadingDialog by lazy {
        // The false argument and R.string.login_loading text are passed to the dialog, which is
        // built lazily on first access so a context exists by then.
        HlgLoadingDialog(
            requireContext(),
            getString(R.string.login_loading),
            false
        )
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_one_click_login, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initAuthHelper()
        setupViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered against viewLifecycleOwner, so the back callback is removed when this view is
        // destroyed and is not added twice after the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, OneClickBackCallback(this, true))
    }

    override fun onDestroyView() {
        // Only the plain agreement view is cleaned. The cbAgreement text used when the agreement
        // checkbox is needed is left untouched.
        getView()?.apply {
            findViewById<AppCompatTextView>(R.id.agreement)?.apply {
                if (text is SpannableString) {
                    val s = text as SpannableString
                    // Collects every ClickableSpan over the whole text, from 0 to length. The text
                    // is reassigned afterwards so the view shows the span-free copy.
                    val spans = s.getSpans(0, s.length, ClickableSpan::class.java)
                    for (span in spans) {
                        s.removeSpan(span)
                    }
                    text = s
                }
            }
        }
        super.onDestroyView()
        // Runs after super, so the view is already torn down when the helper is released.
        authHelper.release()
    }

    fun initAuthHelper() {
        authHelper = OneKeyAuthHelper(
            requireContext().applicationContext, viewModel.loginType(), OneKeyAuthCallback(this)
        )
    }
    
    /**
     * 设置视图
     */
    fun setupViews() {
        setupTopButtons()
        updateStatusBarHeight()
        setupAgreementText()
        updatePhoneNumber()
        setupCheckbox()
        loadAvatar()
        setupLoginButtons()
        
        // Both observers are bound to the view lifecycle, so they stop receiving updates once
        // onDestroyView runs.
        viewModel.loginFailed.observe(viewLifecycleOwner, RouteStateObserver(this))
        // Assigning LiveData.value must happen on the main thread, which holds here because this
        // runs from onViewCreated.
        viewModel.loading.value = false
        viewModel.errorMessage.observe(viewLifecycleOwner, AgreementStateObserver(this))
    }

    fun setupTopButtons() {
        // 更新跳过按钮和关闭按钮的显示状态
        if (viewModel.currentRoute() != "/app/splash") {
            requireView().findViewById<AppCompatImageView>(R.id.closeFragment).apply {
                isVisible = true
            }
            requireView().findViewById<AppCompatTextView>(R.id.encounterProblem).apply {
                isVisible = true
            }
            requireView().findViewById<AppCompatImageView>(R.id.closeFragment).apply {
                setOnClickListener(CloseClickListener(this@OneClickLoginFragment))
            }
            requireView().findViewById<AppCompatTextView>(R.id.encounterProblem).apply {
                setOnClickListener(EncounterProblemClickListener(this@OneClickLoginFragment))
            }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.skipFragment).apply {
                isVisible = true
            }
            requireView().findViewById<AppCompatTextView>(R.id.skipFragment).apply {
                setOnClickListener(SkipClickListener(this@OneClickLoginFragment))
            }
        }
    }

    private fun updateStatusBarHeight() {
        // 更新状态栏高度
        requireView().findViewById<Space>(R.id.statusBarSpace).apply {
            // Assumes the Space sits in a LinearLayout, since the cast throws otherwise.
            val layoutParams = this.layoutParams as LinearLayout.LayoutParams
            val ctx = this@OneClickLoginFragment.context
            // Without a context the spacer collapses to 0 height instead of matching the status
            // bar.
            layoutParams.height = if (ctx != null) DisplayUtils.getStatusBarHeight(ctx) else 0
            this.layoutParams = layoutParams
        }
    }

    private fun setupAgreementText() {
        // 设置协议文本
        context?.let { ctx ->
            requireView().apply {
                // When an explicit agreement is needed, the checkbox row and its text are shown,
                // built with the true flag. Otherwise only the standalone agreement text is shown.
                if (viewModel.needsAgreement()) {
                    val container = findViewById<RelativeLayout>(R.id.checkContainer)
                    container.visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.cbAgreement).apply {
                        // LinkMovementMethod is what makes ClickableSpans in the text respond to
                        // taps. The transparent highlight hides the tap highlight.
                        movementMethod = LinkMovementMethod.getInstance()
                        highlightColor = ContextCompat.getColor(ctx, R.color.transparent)
                        text = AgreementTextBuilder.build(ctx, true)
                    }
                } else {
                    val tv = findViewById<AppCompatTextView>(R.id.agreement)
                    tv.apply {
                        movementMethod = LinkMovementMethod.getInstance()
                        highlightColor = ContextCompat.getColor(ctx, R.color.transparent)
                        text = AgreementTextBuilder.build(ctx)
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 更新手机号显示
     */
    private fun updatePhoneNumber() {
        requireView().findViewById<AppCompatTextView>(R.id.phoneNumber).let {
            it.text = getFormattedPhone()
        }
    }
    
    /**
     * 设置复选框
     */
    private fun setupCheckbox() {
        requireView().findViewById<ImageButton>(R.id.checkbox).apply {
            // Reflects the view model's stored choice, so the checkbox state survives view
            // recreation.
            this.isSelected = viewModel.isAgreementChecked()
            requireView().findViewById<AppCompatImageButton>(R.id.checkbox).setOnClickListener(CheckboxClickListener(this@OneClickLoginFragment))
        }
    }

    /**
     * 加载用户头像
     */
    fun loadAvatar() {
        // The avatar is cached in preferences keyed by the phone number string. With an empty or
        // missing value the ImageView is left as laid out.
        LocalStore.KvStore.preferences().getString(viewModel.phoneNumber(), "").let { avatar ->
            if (!avatar.isNullOrEmpty()) {
                // Static images get center-inside plus a circle crop. The optionalTransform
                // applies the same pair to animated WebP drawables. A failed load shows
                // default_avatar.
                Glide.with(this@OneClickLoginFragment)
                    .load(avatar)
                    .centerInside()
                    .error(R.drawable.default_avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(MultiTransformation(CenterInside(), CircleCrop())))
                    .into(requireView().findViewById<AppCompatImageView>(R.id.headIcon))
            }
        }
    }
    
    /**
     * 设置登录按钮
     */
    private fun setupLoginButtons() {
        // 一键登录按钮
        requireView().findViewById<AppCompatButton>(R.id.loginOneClick).apply {
            this.setOnClickListener(OneClickLoginClickListener(this@OneClickLoginFragment))
        }
        
        // 其他方式登录按钮
        requireView().findViewById<AppCompatButton>(R.id.loginOtherNumber).apply {
            setOnClickListener(OtherNumberClickListener(this@OneClickLoginFragment))
        }
        
        // 第三方登录按钮
        requireView().findViewById<RelativeLayout>(R.id.wechatLogin).apply {
            setOnClickListener(WechatLoginClickListener(this@OneClickLoginFragment))
        }
        
        // 第三方登录按钮
        requireView().findViewById<RelativeLayout>(R.id.qqLogin).apply {
            setOnClickListener(QqLoginClickListener(this@OneClickLoginFragment))
        }

        // 第三方登录按钮
        requireView().findViewById<RelativeLayout>(R.id.weiboLogin).apply {
            setOnClickListener(WeiboLoginClickListener(this@OneClickLoginFragment))
        }

        // 第三方登录按钮
        requireView().findViewById<RelativeLayout>(R.id.kwaiLogin).apply {
            setOnClickListener(KwaiLoginClickListener(this@OneClickLoginFragment))
        }
    }

    fun navigateToSmsLogin() {
        NavHostFragment.findNavController(this).navigate(R.id.navigateToVerify)
    }

    fun checkAgreement(): Boolean {
        // Blocks only when an agreement is required and not yet checked. In that case it vibrates,
        // shows a toast, shakes the checkbox row and returns false. In every other case it returns
        // true.
        if (viewModel.needsAgreement() && !viewModel.isAgreementChecked()) {
            ChargeManager.vibrate(requireContext())
            ToastHelper.showToast(requireContext( ), requireContext().getString(R.string.read_agreement))
            shakeCheckContainer()
            return false
        } else {
            return true
        }
    }

    /**
     * 摇晃协议按钮
     */
    fun shakeCheckContainer() {
        // Shake animation for agreement checkbox
        val shakeAnim = TranslateAnimation(-20f, 20f, 0f, 0f)
        // A repeatCount of 3 with REVERSE gives four 100 ms passes between -20 and +20 px
        // horizontally, about 400 ms in all.
        shakeAnim.duration = 100
        shakeAnim.repeatCount = 3
        shakeAnim.repeatMode = Animation.REVERSE
        requireView().findViewById<RelativeLayout>(R.id.checkContainer).startAnimation(shakeAnim)
    }

    fun getFormattedPhone(): String {
        var phoneNumber = viewModel.phoneNumber()
        // Only 11-character numbers are split 3-4-4, so "13812345678" becomes "138 1234 5678". Any
        // other length is returned unchanged.
        if (phoneNumber.length == 11) {
            phoneNumber = phoneNumber.substring(0, 3) + " " +
                    phoneNumber.substring(3, 7) + " " +
                    phoneNumber.substring(7)
        }
        return phoneNumber
    }
}
