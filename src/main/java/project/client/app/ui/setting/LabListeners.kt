/*
 * Rows open the config manager route, the Flutter proxy editor, feedback per service id, the web
 * support page or a dialog editing the API address; switches pass their checked state to a config
 * or debug switch holder. Listeners needing no activity are singleton objects that take their
 * context from the clicked view, the rest hold the LabActivity they were built with. Two rows
 * delegate wholly to listeners from app.setting.account.
 */
package project.client.app.ui.setting

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.base.FeatureConfig
import app.base.LocalStore
import app.debug.dokit.DokitSwitch
import app.debug.fps.FpsSwitch
import app.debug.strictmode.StrictModeSwitch
import app.search.config.SearchDiscoveryConfig
import app.setting.account.DialogDismissListener
import app.setting.account.InputDialogClickListener
import app.setting.account.LabNotificationChannelClickListener
import app.setting.playerdebug.PlayerDebugInfoSwitch
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.ui.scheme.H5Activity
import com.zensarel.hlg.ui.setting.LabActivity
import com.zensarel.hlg.ui.setting.flutterProxy.EditFlutterProxyActivity

// The lab screen's rows and switches (LabActivity.bindSwitches).

object ConfigManagerListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Navigates with the clicked view's context, so one instance serves any row it is set on.
        ARouter.getInstance().build("/app/setting/config_manager").navigation(v.context)
    }
}

object FlutterProxyListener : View.OnClickListener {
    override fun onClick(v: View) = EditFlutterProxyActivity.openEditPage()
}

/** Asks for a URL and opens it in the web view. */
class YodaTestListener(activity: LabActivity) : View.OnClickListener by InputDialogClickListener(activity)

class SearchSwitchListener(private val activity: LabActivity) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each toggle goes straight to SearchDiscoveryConfig; nothing is read back or shown here.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) =
        SearchDiscoveryConfig.setSearchDiscovery(isChecked)
}

object DebugPlayerListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) =
        PlayerDebugInfoSwitch.setPlayerDebugInfoEnabled(isChecked)
}

/** Opens feedback for one team; the service id picks the team (see FeedBackActivity's serviceId). */
open class FeedbackListener(private val activity: LabActivity, private val serviceId: Int) : View.OnClickListener {
    /**
     * Passes only the service id to openFeedback; the clicked view is not read and may be null.
     */
    override fun onClick(v: View?) = activity.openFeedback(serviceId)
}

/**
 * Service ids as passed: Android 3, iOS 1, server 2, web 4.
 */
class FeedbackAndroidListener(activity: LabActivity) : FeedbackListener(activity, 3)
class FeedbackIosListener(activity: LabActivity) : FeedbackListener(activity, 1)
class FeedbackServerListener(activity: LabActivity) : FeedbackListener(activity, 2)
class FeedbackWebListener(activity: LabActivity) : FeedbackListener(activity, 4)

class H5SupportListener(private val activity: LabActivity) : View.OnClickListener {
    /**
     * The address is debugUrl() with "h5/support" appended and no separator added, so debugUrl()
     * must end with a slash.
     */
    override fun onClick(v: View?) =
        H5Activity.start(activity, H5Activity.createIntent(FeatureConfig.AppEnvironment.debugUrl() + "h5/support", ""))
}

/** Edits the server address that sign-in and the API use. */
object EditPassportListener : View.OnClickListener {
    override fun onClick(v: View) {
        val text = EditText(v.context).apply { setText(FeatureConfig.AppEnvironment.baseUrl()) }
        // The field starts from the current base URL, so OK without edits saves it unchanged; OK
        // stores the text as typed under KEY_API_URL, unchecked, and cancel only dismisses.
        AlertDialog.Builder(v.context).setView(text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                LocalStore.preferences().putString(FeatureConfig.AppEnvironment.KEY_API_URL, text.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, DialogDismissListener).show()
    }
}

class NotificationCheckerListener(activity: LabActivity) : View.OnClickListener by LabNotificationChannelClickListener(activity)

/** The debug switches below are read at the next start. */
open class SavedSwitchListener(private val save: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    /**
     * Runs save on every change of the checked state, including one made by setChecked in code
     * after this listener is attached.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = save(isChecked)
}

class StrictSwitchListener(activity: LabActivity) : SavedSwitchListener(StrictModeSwitch::setEnabled)
class DokitSwitchListener(activity: LabActivity) : SavedSwitchListener({ DokitSwitch.isEnabled = it })
/**
 * Besides saving, this one applies the overlay to the given activity at once.
 */
class FpsSwitchListener(activity: LabActivity) :
    SavedSwitchListener({ FpsSwitch.setEnabled(it); FpsSwitch.applyOverlay(it, activity) })
