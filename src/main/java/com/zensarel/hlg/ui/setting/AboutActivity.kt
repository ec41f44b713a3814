/*
 * Shows the About settings screen reached through the route path "/app/about_setting". onCreate
 * inflates the layout, writes a fixed version string into the version view and attaches four click
 * listeners: back, privacy policy, user pact and update check. Each listener is given this
 * activity.
 */
package com.zensarel.hlg.ui.setting

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.R
import app.flutter.channel.ViewIds
import app.setting.account.AboutOpenPolicyClickListener
import app.setting.account.AboutBackClickListener
import app.setting.account.AboutOpenH5ClickListener
import app.setting.account.AboutCheckUpdateClickListener

@Route(path = "/app/about_setting")
class AboutActivity : FragmentActivity() {

    fun setVersionText() {
        val versionCode: TextView = findViewById(ViewIds.versionCode)
        val setVersionText = "3.7.2.3070200"
        // The shown version is a literal in code and is not read from the installed package.
        versionCode.text = setVersionText
    }

    fun setClickListeners() {
        findViewById<AppCompatImageView>(ViewIds.settingBack)
            .setOnClickListener(AboutBackClickListener(this))

        findViewById<ConstraintLayout>(ViewIds.privacyPolicy)
            .setOnClickListener(AboutOpenPolicyClickListener(this))
        findViewById<ConstraintLayout>(ViewIds.userPact)
            .setOnClickListener(AboutOpenH5ClickListener(this))
        findViewById<ConstraintLayout>(ViewIds.upgradeContainer)
            .setOnClickListener(AboutCheckUpdateClickListener(this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come first because both helpers look up views by id; before
        // inflation those lookups return null, which fails on the non-null view types.
        setContentView(R.layout.activity_about_setting)
        setVersionText()
        setClickListeners()
    }

    companion object
}
