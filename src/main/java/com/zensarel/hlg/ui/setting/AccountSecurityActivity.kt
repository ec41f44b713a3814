/*
 * Displays which phone number and which of the WECHAT, QQ, SINA and KUAI_SHOU sns accounts are
 * bound, and routes bind, unbind and change actions through AccountViewModel and confirmation
 * dialogs. onCreate attaches click listeners, then LiveData observers, then starts the first load.
 * The listener and observer classes each receive this activity, so its public methods are what
 * they can call back into. Phone binding and changing open a routed screen with request code 500,
 * and a successful result reloads everything. Unbind confirmations are refused with a toast when
 * only one sns name remains in the loaded bind list.
 */
package com.zensarel.hlg.ui.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kwai.middleware.login.model.BindListResponse
import com.kwai.middleware.login.model.BindSnsDetail
import com.zensarel.hlg.ui.components.dialog.HlgDialog

import app.client.core.R
import app.base.FeatureConfig
import app.setting.listeners.AccountViewModel
import app.setting.account.AccountSecurityRefreshObserver
import app.setting.listeners.BindListObserver
import app.setting.listeners.BlackListClickListener
import app.setting.listeners.CancelAccountClickListener
import app.setting.listeners.DeleteAccountClickListener
import app.setting.listeners.EmailClickListener
import app.setting.listeners.FinishClickListener
import app.setting.listeners.LogoutClickListener
import app.setting.listeners.PasswordClickListener
import app.setting.listeners.PhoneBindClickListener
import app.setting.listeners.QqBindClickListener
import app.setting.listeners.SwitchClickListener
import app.setting.account.AccountSecurityToastObserver
import app.setting.listeners.SyncSwitchBooleanObserver
import app.setting.listeners.SyncSwitchStatusObserver
import app.setting.listeners.WechatBindClickListener
import app.setting.account.AccountSecurityRefreshObserverB
import app.setting.listeners.WeiboBindClickListener

import app.toast.ToastUtils

/**
 * Registered with ARouter under this path, so other screens can open it by route rather than by
 * class.
 */
@Route(path = "/app/accountSecurity")
class AccountSecurityActivity : AppCompatActivity() {

    companion object

    /**
     * Obtained through viewModels(), so the same instance is kept for this activity across
     * configuration changes and is the one every listener and observer reaches through the
     * activity.
     */
    val mViewModel: AccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_security)

        // Loads are started only after the observers are attached to the LiveData fields that the
        // loads feed.
        setupListeners()
        observeViewModel()
        refreshBindStatus()
    }

    fun setupListeners() {
        // When the flag is set, the whole QQ row is removed from layout; the QQ listeners are
        // still attached below, but the hidden views cannot be tapped.
        if (FeatureConfig.AppEnvironment.shouldHideQqBind()) {
            findViewById<ConstraintLayout>(R.id.qqBindLayout).visibility = View.GONE
        }

        // Each view gets its own listener object built with this activity; what a tap does is
        // decided inside those classes.
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener(FinishClickListener(this))

        findViewById<LinearLayout>(R.id.bindMobile).setOnClickListener(EmailClickListener(this))

        findViewById<LinearLayout>(R.id.bindWechat).setOnClickListener(WechatBindClickListener(this))

        findViewById<LinearLayout>(R.id.bindQQ).setOnClickListener(QqBindClickListener(this))

        findViewById<LinearLayout>(R.id.bindWeibo).setOnClickListener(WeiboBindClickListener(this))

        findViewById<LinearLayout>(R.id.bindKwai).setOnClickListener(SwitchClickListener(this))

        findViewById<LinearLayout>(R.id.mobileContent).setOnClickListener(LogoutClickListener(this))

        findViewById<LinearLayout>(R.id.wechatContent).setOnClickListener(DeleteAccountClickListener(this))

        findViewById<LinearLayout>(R.id.qqContent).setOnClickListener(CancelAccountClickListener(this))

        findViewById<LinearLayout>(R.id.weiboContent).setOnClickListener(PasswordClickListener(this))

        findViewById<View>(R.id.switchContent).setOnClickListener(PhoneBindClickListener(this))

        findViewById<ConstraintLayout>(R.id.manageBlackList).setOnClickListener(BlackListClickListener(this))
    }

    fun observeViewModel() {
        // All observers are bound to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed. bindSuccess and kwaiBindSuccess each get a separate instance of
        // the same observer class, while unbindSuccess uses a different class.
        mViewModel.errorMessage.observe(this, AccountSecurityToastObserver(this))

        mViewModel.bindSuccess.observe(this, AccountSecurityRefreshObserver(this))

        mViewModel.unbindSuccess.observe(this, AccountSecurityRefreshObserverB(this))

        mViewModel.kwaiBindSuccess.observe(this, AccountSecurityRefreshObserver(this))

        mViewModel.syncUpdated.observe(this, SyncSwitchBooleanObserver(this))

        mViewModel.kwaiSyncStatus.observe(this, SyncSwitchStatusObserver(this))

        mViewModel.snsBindList.observe(this, BindListObserver(this))
    }

    @SuppressLint("SetTextI18n")
    fun toggleSync() {
        // Flips the switch relative to its visible state, sends the new value to the view model,
        // and updates the switch and label right away without waiting for a reply. Example:
        // unchecked switch gives newStatus true, so updateKwaiSyncStatus(true) is called, the
        // switch is checked and the label reads text_turned_on.
        val currentSwitch = findViewById<Switch>(R.id.syncSwitch)
        val newStatus = !currentSwitch.isChecked
        mViewModel.updateKwaiSyncStatus(newStatus)

        if (newStatus) {
            findViewById<Switch>(R.id.syncSwitch).isChecked = true
            findViewById<AppCompatTextView>(R.id.tvSyncStatus).text = getString(R.string.text_turned_on)
        } else {
            findViewById<Switch>(R.id.syncSwitch).isChecked = false
            findViewById<AppCompatTextView>(R.id.tvSyncStatus).text = getString(R.string.text_turned_off)
        }
    }

    /**
     * The sns bind list is always reloaded; only the sync status load is skipped, and only when
     * needSync is false. The default of true covers onCreate and the phone result.
     */
    fun refreshBindStatus(needSync: Boolean = true) {
        // 刷新绑定状态
        mViewModel.loadSnsBindList()
        if (needSync) {
            // 同步状态按需刷新
            mViewModel.loadKwaiSyncStatus()
        }
    }

    /**
     * Only sns names are counted; a bound phone is ignored. If there is no response yet or the
     * list is null, the result is false, so the unbind goes ahead. Example: ["QQ"] gives true,
     * ["QQ", "WECHAT"] gives false.
     */
    fun isOnlyOneBind(): Boolean {
        val snsList = mViewModel.snsBindList.value?.mBindSnsNameList
        return snsList?.size == 1
    }

    /**
     * Each of the five rows switches between its bind entry, shown when nothing is bound, and its
     * content view, shown with the bound name. Both visibilities are set on every call, so calling
     * it again after a bind or unbind puts each row back into the matching state.
     */
    @SuppressLint("SetTextI18n")
    fun updateBindStatus(bindInfo: BindListResponse) {
        if (bindInfo.mBindPhone.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.bindMobile).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mobileContent).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.bindMobile).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mobileContent).visibility = View.VISIBLE
            // The !! relies on the isNullOrEmpty check above, so mBindPhone is non-null in this
            // branch.
            findViewById<AppCompatTextView>(R.id.tvMobile).text =
                formatPhone(bindInfo.mBindPhone!!)
        }

        // 微信
        if (hasSnsName("WECHAT", bindInfo.mBindSnsNameList)) {
            findViewById<LinearLayout>(R.id.bindWechat).visibility = View.GONE
            findViewById<LinearLayout>(R.id.wechatContent).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvWechat).text =
                findNickName("WECHAT", bindInfo.mBindSnsDetailList)
        } else {
            findViewById<LinearLayout>(R.id.bindWechat).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.wechatContent).visibility = View.GONE
        }

        // QQ
        if (hasSnsName("QQ", bindInfo.mBindSnsNameList)) {
            findViewById<LinearLayout>(R.id.bindQQ).visibility = View.GONE
            findViewById<LinearLayout>(R.id.qqContent).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvQQ).text =
                findNickName("QQ", bindInfo.mBindSnsDetailList)
        } else {
            findViewById<LinearLayout>(R.id.bindQQ).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.qqContent).visibility = View.GONE
        }

        // 微博
        if (hasSnsName("SINA", bindInfo.mBindSnsNameList)) {
            findViewById<LinearLayout>(R.id.bindWeibo).visibility = View.GONE
            findViewById<LinearLayout>(R.id.weiboContent).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvWeibo).text =
                findNickName("SINA", bindInfo.mBindSnsDetailList)
        } else {
            findViewById<LinearLayout>(R.id.bindWeibo).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.weiboContent).visibility = View.GONE
        }

        // 快手
        if (hasSnsName("KUAI_SHOU", bindInfo.mBindSnsNameList)) {
            findViewById<LinearLayout>(R.id.bindKwai).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.kwaiContent).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvKwai).text =
                getString(R.string.text_has_bound)
            findViewById<AppCompatTextView>(R.id.tvKwaiAccount).text =
                findNickName("KUAI_SHOU", bindInfo.mBindSnsDetailList)
        } else {
            findViewById<LinearLayout>(R.id.bindKwai).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.kwaiContent).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tvKwai).text =
                getString(R.string.text_un_bind)
            findViewById<AppCompatTextView>(R.id.tvKwaiAccount).text =
                getString(R.string.text_bind_kwai_subtitle)
        }
    }

    /**
     * Only strings of exactly 11 characters are split into 3-4-4 groups separated by spaces; any
     * other length is returned unchanged. Example: "12345678901" becomes "123 4567 8901".
     */
    fun formatPhone(phone: String): String {
        return if (phone.length == 11) {
            "${phone.substring(0, 3)} ${phone.substring(3, 7)} ${phone.substring(7, 11)}"
        } else phone
    }

    fun findNickName(
        snsName: String,
        bindSnsDetailList: List<BindSnsDetail>?,
    ): String {
        // Takes the nickname of the first detail whose mSnsName equals snsName. A null list, no
        // match or a null nickname all give an empty string.
        return bindSnsDetailList
            ?.find { it.mSnsName == snsName }
            ?.mNickName
            .orEmpty()
    }

    fun hasSnsName(
        snsName: String,
        bindSnsNameList: List<String>?,
    ): Boolean {
        // Comparing with true turns the null result from a null list into false.
        return bindSnsNameList?.contains(snsName) == true
    }

    fun showConfirmDialog(
        title: String,
        subTitle: String,
        confirmText: String,
        isUnbind: Boolean = true,
        confirmListener: () -> Unit = {}
    ) {
        // Color resources are resolved to color ints here and passed to HlgDialog as values.
        val titleColor = ContextCompat.getColor(this, 0x7f060050)
        val subTitleColor = ContextCompat.getColor(this, 0x7f0601b5)
        val confirmBg = ContextCompat.getColor(this, 0x7f0601bd)
        val confirmTextColor = ContextCompat.getColor(this, 0x7f0601b5)
        val cancelTextColor = ContextCompat.getColor(this, 0x7f060050)
        val dialog = HlgDialog(
            context = this,
            title = title,
            subTitle = subTitle,
            confirmButtonText = confirmText,
            titleColor = titleColor,
            subTitleColor = subTitleColor,
            confirmBgColor = confirmBg,
            confirmTextColor = confirmTextColor,
            cancelTextColor = cancelTextColor,
            confirmListener = {
                // 至少保留一个绑定账号
                if (isUnbind && isOnlyOneBind()) {
                    ToastUtils.show(
                        Toast.makeText(
                            this,
                            getString(R.string.bind_at_least_one_account),
                            Toast.LENGTH_SHORT
                        )
                    )
                } else {
                    confirmListener()
                }
            }
        )
        dialog.show()
    }

    @SuppressLint("SetTextI18n")
    fun showBindKwaiDialog() {

        // isUnbind is false, so the one-account check cannot block binding Kuaishou even when a
        // single sns is bound.
        showConfirmDialog(
            title = getString(R.string.confirm_relate_kwai),
            subTitle = getString(R.string.relate_kwai_hint),
            confirmText = getString(R.string.hlg_relate),
            isUnbind = false
        ) {
            mViewModel.bindKwai(this)
        }
    }

    fun bindPhone() {
        // Opens the bind-phone route with need_verify false and request code 500, which
        // onActivityResult matches to reload the bind status.
        ARouter.getInstance()
            .build("/app/bindPhone")
            .withBoolean("need_verify", false)
            .navigation(this, 500)
    }

    fun confirmChangePhone() {
        // Both the subtitle and origin_phone read the text shown in tvMobile. updateBindStatus
        // fills it through formatPhone, so an 11-digit number is passed with its spaces.
        showConfirmDialog(
            title = getString(R.string.confirm_change_mobile),
            subTitle = getString(
                R.string.current_bind_mobile,
                findViewById<AppCompatTextView>(R.id.tvMobile).text
            ),
            confirmText = getString(R.string.hlg_change),
            isUnbind = false
        ) {
            val bundle = ARouter.getInstance()
                .build("/app/bindPhone")
                .withBoolean("need_verify", true)
                .withString(
                    "origin_phone",
                    findViewById<AppCompatTextView>(R.id.tvMobile).text.toString()
                )
            // Uses the same request code 500 as bindPhone, so both flows end in the same refresh
            // in onActivityResult.
            bundle.navigation(this, 500)
        }
    }

    fun startQqBind() {
        // Unlike the Kuaishou bind, this starts without a confirmation dialog; the activity itself
        // is handed to the view model.
        mViewModel.bindQq(this)
    }


    /**
     * Notice-only dialog: cancelVisible is false and no confirmListener is passed, so confirming
     * triggers nothing further in this activity.
     */
    fun showRelateKwaiSuccess() {
        val titleColor = ContextCompat.getColor(this, 0x7f060032)
        val subTitleColor = ContextCompat.getColor(this, 0x7f0601b5)
        val confirmBg = ContextCompat.getColor(this, 0x7f0601bd)
        val confirmTextColor = ContextCompat.getColor(this, 0x7f06004c)
        val cancelTextColor = ContextCompat.getColor(this, 0x7f0601b5)

        val dialog = HlgDialog(
            context = this,
            title = getString(R.string.relate_account_success),
            subTitle = getString(R.string.relate_kwai_success_hint),
            confirmButtonText = getString(R.string.okay),
            titleColor = titleColor,
            subTitleColor = subTitleColor,
            confirmBgColor = confirmBg,
            confirmTextColor = confirmTextColor,
            cancelTextColor = cancelTextColor,
            cancelVisible = false
        )
        dialog.show()
    }

    fun startWechatBind() {
        mViewModel.bindWechat(this)
    }

    fun startSinaBind() {
        mViewModel.bindSina(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 500 with RESULT_OK reloads; a cancelled or failed result leaves the screen
        // as it was. The reload also refreshes the sync status, because the needSync default is
        // used.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            refreshBindStatus()
        }
    }

    @SuppressLint("SetTextI18n")
    fun confirmUnbindQq() {
        // Uses the default isUnbind = true, so confirming is refused with a toast when the loaded
        // list holds only one sns name. The subtitle shows the nickname currently displayed in
        // tvQQ.
        showConfirmDialog(
            title = getString(R.string.confirm_unbind, getString(R.string.qq)),
            subTitle = getString(
                R.string.current_bind_sns,
                getString(R.string.qq),
                findViewById<AppCompatTextView>(R.id.tvQQ).text
            ),
            confirmText = getString(R.string.hlg_unbind)
        ) {
            mViewModel.unbindQq()
        }
    }

    @SuppressLint("SetTextI18n")
    fun confirmUnbindWechat() {
        // Same guard as the QQ unbind; the subtitle reads the WeChat nickname from tvWechat.
        showConfirmDialog(
            title = getString(R.string.confirm_unbind, getString(R.string.wechat)),
            subTitle = getString(
                R.string.current_bind_sns,
                getString(R.string.wechat),
                findViewById<AppCompatTextView>(R.id.tvWechat).text
            ),
            confirmText = getString(R.string.hlg_unbind)
        ) {
            mViewModel.unbindWechat()
        }
    }

    @SuppressLint("SetTextI18n")
    fun confirmUnbindWeibo() {
        // Same guard as the QQ unbind; the Weibo row is backed by the SINA name, and confirming
        // calls unbindSina.
        showConfirmDialog(
            title = getString(R.string.confirm_unbind, getString(R.string.weibo)),
            subTitle = getString(
                R.string.current_bind_sns,
                getString(R.string.weibo),
                findViewById<AppCompatTextView>(R.id.tvWeibo).text
            ),
            confirmText = getString(R.string.hlg_unbind)
        ) {
            mViewModel.unbindSina()
        }
    }
}
