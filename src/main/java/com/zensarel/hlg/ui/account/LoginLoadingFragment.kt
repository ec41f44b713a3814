/*
 * Runs as soon as the view exists. It reads the phone operator and stores it in the
 * activity-scoped LoginViewModel. If loginType() is 0 it navigates to the login choice screen.
 * Otherwise it shows a loading dialog and starts a PlatformLoginHelper whose callback wraps this
 * fragment. The helper is stopped when the view is destroyed.
 */
package com.zensarel.hlg.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.flutter.channel.helper.PlatformLoginHelper
import e.F.a.login.LoginViewModel
import login.ui.PlatformLoginCallback
import com.kwai.middleware.openapi.cm.OpenapiUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

/**
 * 登录加载页面
 * 
 * 包含：
 * - 运营商信息检查
 * - 加载动画
 * - 路由跳转逻辑
 */
class LoginLoadingFragment : Fragment() {
    
    /**
     * Scoped to the host activity, so the operator set here is seen by the other login fragments
     * of that activity.
     */
    val viewModel: LoginViewModel by activityViewModels()
    private var authHelper: PlatformLoginHelper? = null
    /**
     * Built on first use, so requireContext() runs only once the fragment is attached.
     */
    val loadingDialog: HlgLoadingDialog by lazy {
        HlgLoadingDialog(requireContext())
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login_loading, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 进入页面即检查运营商
        startOperatorCheck()
    }
    
    /**
     * 检查运营商，并决定跳转登录选择页面或发起认证
     */
    fun startOperatorCheck() {
        val util = OpenapiUtils()
        // Uses the application context, which outlives this fragment's activity.
        val operator = util.getPhoneOperator(requireContext().applicationContext)
        viewModel.setPhoneOperator(operator)
        
        // 登录方式为 0 时跳转到登录选择页面，否则发起认证
        if (viewModel.loginType() == 0) {
            navigateToLoginChoice()
        } else {
            startAuth()
        }
    }

    fun startAuth() {
        loadingDialog.show()
        authHelper = PlatformLoginHelper(
            requireContext().applicationContext, viewModel.loginType(), PlatformLoginCallback(this)
        )
        authHelper?.start()
    }

    fun navigateToLoginChoice() {
        NavHostFragment.findNavController(this).navigate(R.id.navigateToLogin)
    }

    fun navigateToErrorPage() {
        NavHostFragment.findNavController(this).navigate(R.id.navigateToErrorPage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper stays null when the loginType() 0 branch was taken, so the safe call skips
        // stopping.
        authHelper?.stop()
    }
}
