/*
 * Hosts the phone binding flow and owns the BindPhoneViewModel that its navigation fragments
 * share. ARouter fills the two extras, onCreate copies them into the ViewModel, inflates the
 * navigation host, jumps straight to the verification page when no verification is needed, and
 * shows toasts from the ViewModel.
 */
package com.zensarel.hlg.ui.setting.bindPhone

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import app.setting.bindphone.BindPhoneToastObserver
import app.setting.bindphone.BindPhoneViewModel

@Route(path = "/app/bindPhone")
class BindPhoneActivity : AppCompatActivity() {

    /**
     * Back closes the whole flow instead of stepping back through the navigation stack.
     */
    override fun onBackPressed() {
        finish()
    }

    val viewModel: BindPhoneViewModel by viewModels()

    @JvmField
    @Autowired(name = "need_verify")
    var needVerify: Boolean = true

    @JvmField
    @Autowired(name = "origin_phone")
    var originPhone:String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // A null extra is stored as an empty string. Set before the layout's first page
        // (PhoneVerifyFragment) shows it in its tip.
        viewModel.countryCode = originPhone ?: ""
        setContentView(R.layout.activity_bind_phone)
        if(!needVerify){
            // Navigation needs the host from the layout, so this comes after setContentView.
            findNavController(R.id.nav_host_fragment)
                .navigate(R.id.action_phoneBindFragment_to_phoneVerificationFragment)
        }
        viewModel.toastMessage.observe(this , BindPhoneToastObserver(this))
        viewModel.sendEnabled = needVerify
    }

    companion object
}
