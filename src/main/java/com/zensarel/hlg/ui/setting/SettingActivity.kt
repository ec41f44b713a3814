/*
 * Settings screen reachable through the router path "/app/setting": onCreate inflates the layout
 * and then calls updateViews, which decides for each row whether it is shown and attaches its
 * click listener. The debug laboratory row depends on the app environment and a remote config
 * switch, the logout and account rows on login state, and the creator entry on login state plus
 * the review flag. updateViews reads this state at the moment it runs, so the rows change only
 * when it is called again. Every onResume reports a page view to EventTracker.
 */
package com.zensarel.hlg.ui.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.kwai.kve.R
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager
import app.flutter.channel.ViewIds
import app.base.FeatureConfig
import app.event.EventTracker
import app.core.main.ui.setting.AboutClickListener
import app.core.main.ui.setting.AccountSecurityClickListener
import app.setting.listeners.CreatorCenterClickListener
import app.core.main.ui.setting.DebugLaboratoryClickListener
import app.core.main.ui.setting.LogoutClickListener
import app.core.main.ui.setting.SettingBackClickListener
import app.core.main.ui.setting.UserFeedbackClickListener
import app.reviewstate.ReviewFlag

@Route(path = "/app/setting")
class SettingActivity : FragmentActivity() {

    /**
     * Fallback passed to getBoolean when the config has no value for labSwitchKey, so with the
     * default false an outer build hides the laboratory until the config turns it on.
     */
    var innerLabOpen: Boolean = false
    val labSwitchKey: String = "hlg_lab_inner_outer"

    fun updateViews() {
        // The row is hidden only when both checks fail: an outer environment with the switch false
        // goes to GONE, while an inner environment shows it whatever the switch says.
        if (!FeatureConfig.AppEnvironment.isInner(this) && !MainAppLike.getConfigManager()
                .getBoolean(labSwitchKey, innerLabOpen)
        ) {
            findViewById<ConstraintLayout>(ViewIds.debugLaboratory).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(ViewIds.debugLaboratory).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(ViewIds.debugLaboratory).setOnClickListener(
                DebugLaboratoryClickListener
            )
        }

        // The app name string is passed as the format argument of setting_about.
        findViewById<AppCompatTextView>(ViewIds.aboutText).text =
            getString(R.string.setting_about, getString(R.string.app_name))
        findViewById<ConstraintLayout>(ViewIds.aboutPage).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(ViewIds.aboutPage).setOnClickListener(AboutClickListener)
        if (UserManager.isLogin()) {
            findViewById<ConstraintLayout>(ViewIds.logoutLayout).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(ViewIds.logoutLayout).setOnClickListener(LogoutClickListener(this))
            findViewById<ConstraintLayout>(ViewIds.accountAndSecurity).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(ViewIds.accountAndSecurity).setOnClickListener(
                AccountSecurityClickListener
            )
        } else {
            findViewById<ConstraintLayout>(ViewIds.logoutLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(ViewIds.accountAndSecurity).visibility = View.GONE
        }
        findViewById<AppCompatImageView>(ViewIds.settingBack).setOnClickListener(
            SettingBackClickListener(
                this
            )
        )
        findViewById<ConstraintLayout>(ViewIds.userFeedback).setOnClickListener(
            UserFeedbackClickListener(
                this
            )
        )
        // Both conditions are needed: a logged-in user while ReviewFlag.enabled is true still gets
        // GONE.
        if (UserManager.isLogin() && !ReviewFlag.enabled) {
            findViewById<ConstraintLayout>(ViewIds.creatorEnter).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(ViewIds.creatorEnter).setOnClickListener(
                CreatorCenterClickListener(
                    this
                )
            )
        } else {
            findViewById<ConstraintLayout>(ViewIds.creatorEnter).visibility = View.GONE
        }

    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before updateViews, because every findViewById there expects
        // these views to exist and would fail on a null result.
        setContentView(R.layout.activity_setting)
        updateViews()
    }


    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from a page opened from here reports the view again.
        EventTracker.trackPage("SETTING", "2066430")
    }

    companion object
}
