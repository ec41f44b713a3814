/*
 * Screen for editing the saved AccountId. It is opened by route with an edit flag, a team project
 * id and optional bug text. onCreate sets the layout, injects the route extras into the annotated
 * fields, and then runs initViews. initViews loads AccountId from LocalStore preferences into the
 * edit box. It then attaches the cancel, text-change, delete-icon and finish listeners, each built
 * with this activity.
 */
package com.zensarel.hlg.ui.setting.feedback

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.flutter.channel.ViewIds
import app.base.LocalStore
import com.main.app.ui.setting.feedback.CancelClickListener
import com.main.app.ui.setting.feedback.DeleteIconClickListener
import com.main.app.ui.setting.feedback.FinishClickListener
import com.main.app.ui.setting.feedback.NameTextWatcher

@Route(path = "/app/profile/edit_name")
class EditNameActivity : FragmentActivity() {

    /**
     * Nullable, but the generated injector dereferences it with !!, so it must stay non-null until
     * injection runs.
     */
    @Autowired(name = "IS_EDIT")
    @JvmField
    var isEdit: Boolean? = true

    @Autowired(name = "TEAM_PROJECT_ID")
    @JvmField
    var teamProjectId: Int? = 0

    /**
     * Filled in initViews from the AccountId preference, not from routing.
     */
    @JvmField
    var accountId: String = ""

    @Autowired(name = "BUG_CONTENT")
    @JvmField
    var bugLog: String = ""

    companion object {
        /**
         * Never sets BUG_CONTENT, so bugLog stays empty on this route, and teamProjectId defaults
         * to 0.
         */
        fun navigate(isEdit: Boolean, teamProjectId: Int = 0) {
            ARouter.getInstance()
                .build("/app/profile/edit_name")
                .withBoolean("IS_EDIT", isEdit)
                .withInt("TEAM_PROJECT_ID", teamProjectId)
                .navigation()
        }

        fun navigateWithBugLog(isEdit: Boolean, teamProjectId: Int, bugLog: String) {
            ARouter.getInstance()
                .build("/app/profile/edit_name")
                .withBoolean("IS_EDIT", isEdit)
                .withInt("TEAM_PROJECT_ID", teamProjectId)
                .withString("BUG_CONTENT", bugLog)
                .navigation()
        }
    }

    fun updateDeleteIcon() {
        val deleteIcon = findViewById<AppCompatImageView>(ViewIds.deleteIcon)
        // Reads preferences rather than accountId or the edit box, so the icon follows the saved
        // value, not what is typed.
        if ("${LocalStore.instance.preferences().getString("AccountId", "")}".isEmpty()) {
            deleteIcon.visibility = View.GONE
        } else {
            deleteIcon.visibility = View.VISIBLE
        }
    }

    fun initViews() {
        accountId = "${LocalStore.instance.preferences().getString("AccountId", "")}"
        findViewById<AppCompatTextView>(ViewIds.editCancel).setOnClickListener(
            CancelClickListener(
                this
            )
        )
        // The saved id is filled in before NameTextWatcher is attached, so prefilling the box does
        // not fire that watcher.
        findViewById<AppCompatEditText>(ViewIds.editName).setText(accountId)
        findViewById<AppCompatEditText>(ViewIds.editName).requestFocus()
        findViewById<AppCompatEditText>(ViewIds.editName).selectionEnd

        updateDeleteIcon()

        findViewById<AppCompatEditText>(ViewIds.editName).addTextChangedListener(
            NameTextWatcher(
                this
            )
        )
        findViewById<AppCompatImageView>(ViewIds.deleteIcon).setOnClickListener(
            DeleteIconClickListener(
                this
            )
        )

        findViewById<AppCompatTextView>(ViewIds.editFinish).setOnClickListener(
            FinishClickListener(
                this
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<FragmentActivity>.onCreate(savedInstanceState)
        setContentView(2131492904)
        // Fills the @Autowired fields from intent extras; the view setup that follows reads only
        // preferences.
        ARouter.getInstance().inject(this)
        initViews()
    }
}
