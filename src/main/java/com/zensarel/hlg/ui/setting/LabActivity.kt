/*
 * Hosts the lab settings screen at the route "/app/lab_setting". onCreate records a page event and
 * calls onBackPressed unless this is a debug build or the switch config enables labName. It then
 * inflates the layout and runs bindSwitches and bindInfoTexts. bindSwitches first loads each
 * switch's checked state from its stored setting and only afterwards attaches change listeners.
 * bindInfoTexts fills in fixed build information and the device id. openFeedback chooses between a
 * name-editing screen and the feedback screen, based on the stored account id.
 */
package com.zensarel.hlg.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.feedback.EditNameActivity
import com.zensarel.hlg.ui.setting.feedback.FeedBackActivity
import app.flutter.channel.ViewIds
import app.base.FeatureConfig
import app.base.LocalStore
import app.event.EventTracker
import app.debug.dokit.DokitSwitch
import app.debug.fps.FpsSwitch
import app.debug.strictmode.StrictModeSwitch
import project.client.app.ui.setting.ConfigManagerListener
import app.setting.account.DebugNotificationSwitchListener
import project.client.app.ui.setting.DebugPlayerListener
import app.setting.account.DeleteImConversationClickListener
import project.client.app.ui.setting.DokitSwitchListener
import project.client.app.ui.setting.EditPassportListener
import app.setting.account.ErrorManagerClickListener
import project.client.app.ui.setting.FeedbackAndroidListener
import project.client.app.ui.setting.FeedbackIosListener
import project.client.app.ui.setting.FeedbackServerListener
import project.client.app.ui.setting.FeedbackWebListener
import project.client.app.ui.setting.FlutterProxyListener
import project.client.app.ui.setting.FpsSwitchListener
import project.client.app.ui.setting.H5SupportListener
import app.setting.account.LabBackClickListener
import app.setting.listeners.LabClickListener
import project.client.app.ui.setting.NotificationCheckerListener
import app.setting.account.FormalServerSwitchListener
import app.setting.account.EngineSettingSwitchListener
import project.client.app.ui.setting.SearchSwitchListener
import project.client.app.ui.setting.StrictSwitchListener
import app.setting.account.TestEnvSwitchListener
import project.client.app.ui.setting.YodaTestListener
import app.setting.lab.LabNotificationSwitch
import app.setting.playerdebug.PlayerDebugInfoSwitch
import app.setting.playerdebug.TestEnvPlayerSwitch
import app.review.ReviewSettings
import app.search.config.SearchDiscoveryConfig

@Route(path = "/app/lab_setting")
class LabActivity : FragmentActivity() {

    /**
     * This is the switch-config key checked in onCreate to decide whether a non-debug build may
     * stay on this screen.
     */
    private val labName = "hlg_lab_inner_outer"
    /**
     * This is the default for that lookup when the key has no value; false keeps non-debug builds
     * out unless the switch is set.
     */
    private var debugEnabled = false

    /**
     * Reads "AccountId" from the key-value store. An empty id leads to EditNameActivity with
     * false, and any other id leads to FeedBackActivity with that id. Both calls pass requestCode
     * on.
     */
    fun openFeedback(requestCode: Int) {
        val accountId = LocalStore.KvStore.getPreferences().getString("AccountId", "").toString()
        if (accountId.isEmpty()) {
            EditNameActivity.navigate(false, requestCode)
        } else {
            FeedBackActivity.navigate(accountId, requestCode)
        }
    }

    /**
     * SetTextI18n is suppressed because the texts are built from literal labels and values rather
     * than from string resources.
     */
    @SuppressLint("SetTextI18n")
    fun bindInfoTexts() {
        findViewById<TextView>(ViewIds.gitShaText).apply {
            text = "GitSha:0d87b88af"
        }
        findViewById<TextView>(ViewIds.gitBranchText).apply {
            text = "GitBranch:HEAD"
        }
        findViewById<TextView>(ViewIds.versionCodeText).apply {
            text = "VERSION_CODE:3070200"
        }
        findViewById<TextView>(ViewIds.versionNameText).apply {
            text = "VERSION_NAME:3.7.2.3070200"
        }
        findViewById<TextView>(ViewIds.flutterGitShaText).apply {
            text = "FlutterGitSha:927d78b"
        }
        findViewById<TextView>(ViewIds.flutterGitBranchText).apply {
            text = "FlutterGitBranch:HEAD"
        }
        // Only the device id line is computed at runtime, from FeatureConfig with this activity as
        // context; the other info lines are fixed strings.
        findViewById<TextView>(ViewIds.didText).apply {
            text = "Did:${FeatureConfig.AppEnvironment.getDeviceId(this@LabActivity)}"
        }
        findViewById<AppCompatTextView>(ViewIds.copyDid).apply {
            // Taps on the copy view are handled by LabClickListener, which receives this activity.
            setOnClickListener(LabClickListener(this@LabActivity))
        }
    }

    fun bindSwitches() {
        // The proxy row is visible only on debug builds. Its click listener is attached further
        // down either way, but a GONE view cannot be tapped.
        if (FeatureConfig.AppEnvironment.isDebugBuild(this@LabActivity)) {
            findViewById<ViewGroup>(ViewIds.flutterProxySetting).visibility = View.VISIBLE
        } else {
            findViewById<ViewGroup>(ViewIds.flutterProxySetting).visibility = View.GONE
        }

        findViewById<AppCompatImageView>(ViewIds.settingBack)
            .setOnClickListener(LabBackClickListener(this))

        // Checked states are set before any listener is attached further down, so these
        // assignments do not fire OnCheckedChangeListener callbacks with the stored values; moving
        // them after the listeners would fire those callbacks.
        findViewById<Switch>(ViewIds.searchSwitch).isChecked =
            SearchDiscoveryConfig.getSearchDiscovery()

        findViewById<Switch>(ViewIds.debugPlayer).isChecked =
            PlayerDebugInfoSwitch.isPlayerDebugInfoEnabled()

        // The switch is on when the app is not using the offline server, so it shows the inverse
        // of isOfflineServer.
        findViewById<Switch>(ViewIds.onlineServer).isChecked =
            !FeatureConfig.AppEnvironment.isOfflineServer()

        findViewById<Switch>(ViewIds.reviewSwitch).isChecked =
            ReviewSettings.getReviewEnabled()

        findViewById<Switch>(ViewIds.testEnvSwitch).isChecked =
            TestEnvPlayerSwitch.isTestEnvPlayerEnabled()


        findViewById<Switch>(ViewIds.debugNotifacation).isChecked =
            LabNotificationSwitch.isLabNotificationEnabled()

        findViewById<Switch>(ViewIds.switch_strict).isChecked =
            StrictModeSwitch.isEnabled()

        findViewById<Switch>(ViewIds.switch_dokit).isChecked = DokitSwitch.isEnabled

        findViewById<Switch>(ViewIds.switch_fps).isChecked = FpsSwitch.isEnabled()

        // ConfigManagerListener, FlutterProxyListener, DebugPlayerListener, EditPassportListener
        // and ErrorManagerClickListener are passed as single instances without this activity; the
        // other handlers are built with it.
        findViewById<ConstraintLayout>(ViewIds.configManager).setOnClickListener(
            ConfigManagerListener
        )

        findViewById<ConstraintLayout>(ViewIds.flutterProxySetting).setOnClickListener(
            FlutterProxyListener
        )

        findViewById<ConstraintLayout>(ViewIds.yodaTestLayout).setOnClickListener(
            YodaTestListener(this@LabActivity)
        )


        findViewById<Switch>(ViewIds.searchSwitch)
            .setOnCheckedChangeListener(SearchSwitchListener(this))

        findViewById<Switch>(ViewIds.debugPlayer)
            .setOnCheckedChangeListener(DebugPlayerListener)

        findViewById<ConstraintLayout>(ViewIds.feedbackAndroid)
            .setOnClickListener(FeedbackAndroidListener(this))

        findViewById<ConstraintLayout>(ViewIds.feedbackIOS)
            .setOnClickListener(FeedbackIosListener(this))

        findViewById<ConstraintLayout>(ViewIds.feedbackServer)
            .setOnClickListener(FeedbackServerListener(this))

        findViewById<ConstraintLayout>(ViewIds.h5Support)
            .setOnClickListener(H5SupportListener(this))

        findViewById<ConstraintLayout>(ViewIds.feedbackWeb)
            .setOnClickListener(FeedbackWebListener(this))

        findViewById<ConstraintLayout>(ViewIds.editPassport)
            .setOnClickListener(EditPassportListener)

        findViewById<Switch>(ViewIds.onlineServer)
            .setOnCheckedChangeListener(FormalServerSwitchListener(this))

        findViewById<Switch>(ViewIds.testEnvSwitch)
            .setOnCheckedChangeListener(TestEnvSwitchListener(this))

        findViewById<Switch>(ViewIds.reviewSwitch)
            .setOnCheckedChangeListener(EngineSettingSwitchListener(this))

        findViewById<Switch>(ViewIds.debugNotifacation)
            .setOnCheckedChangeListener(DebugNotificationSwitchListener(this))

        findViewById<ConstraintLayout>(ViewIds.errorWatcher)
            .setOnClickListener(ErrorManagerClickListener)

        findViewById<ConstraintLayout>(ViewIds.notificationChecker)
            .setOnClickListener(NotificationCheckerListener(this))

        findViewById<ConstraintLayout>(ViewIds.deleteIM)
            .setOnClickListener(DeleteImConversationClickListener(this))

        // The last three switches pair with the StrictModeSwitch, DokitSwitch and FpsSwitch states
        // read above, and their listeners receive this activity.
        findViewById<Switch>(ViewIds.switch_strict)
            .setOnCheckedChangeListener(StrictSwitchListener(this))

        findViewById<Switch>(ViewIds.switch_dokit)
            .setOnCheckedChangeListener(DokitSwitchListener(this))

        findViewById<Switch>(ViewIds.switch_fps)
            .setOnCheckedChangeListener(FpsSwitchListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page event is recorded before the access check, so it is sent even when the screen
        // is then left.
        EventTracker.trackPage("SETTING", "2066430")
        // Leave the screen unless this is a debug build or the lab switch is on
        if (!FeatureConfig.AppEnvironment.isDebugBuild(this) &&
            !MainAppLike.getSwitchConfig().getBoolean(labName, debugEnabled)
        ) {
            // onBackPressed does not return from onCreate, so the layout and bindings below still
            // run.
            onBackPressed()
        }
        // The layout must be set before the bind methods, which look up views by id; without it
        // the lookups return null and the non-null types fail.
        setContentView(R.layout.activity_lab_setting)
        bindSwitches()
        // bindSwitches and bindInfoTexts touch separate views, so their relative order does not
        // change the result.
        bindInfoTexts()
    }

    companion object
}
