/*
 * Screen for editing the user's nickname, opened through the router path. onCreate inflates the
 * layout and calls initView. initView shows the length counter, records the starting nickname,
 * fills the edit field and attaches the click, text and observer objects, each built with this
 * activity. The view model's nickName value drives both the counter and the clear icon, and it is
 * reset to the recorded value when the user presses back.
 */
package com.zensarel.hlg.ui.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.profile.edit.EditNickNameBackClickListener
import app.profile.edit.EditNickNameClearClickListener
import app.profile.edit.EditNickNameLoadingDialogLazy
import app.profile.edit.EditNickNameSaveClickListener
import app.profile.edit.EditNickNameSuccessObserver
import app.profile.edit.EditNickNameTextWatcher
import app.profile.edit.EditNickNameToastObserver
import app.profile.edit.EditNickNameViewModelLazy
import app.profile.edit.EditProfileViewModel
import app.util.ProfileClickHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog

@Route(path = "/app/profile/edit_nickname")
class EditNickNameActivity : FragmentActivity() {

    companion object {
        fun open() {
            ARouter.getInstance().build("/app/profile/edit_nickname").navigation()
        }
    }

    /**
     * Upper bound shown in the counter; a nickname "abc" is formatted as the arguments "3" and
     * "15".
     */
    val maxLength = 15
    var isSaving = false
    var isInputValid = false
    /**
     * Replaced in initView by the view model value, which may be null.
     */
    var originalNickName: String? = ""
    /**
     * Created on first access, which is the updateTextNum call at the start of initView.
     */
    val viewModel: EditProfileViewModel by lazy(EditNickNameViewModelLazy(this))
    val loadingDialog: HlgLoadingDialog by lazy(EditNickNameLoadingDialogLazy(this))

    /**
     * Reads the view model value rather than the edit field: null or empty hides the icon, any
     * other text shows it.
     */
    fun updateDeleteIcon() {
        val text = viewModel.nickName.value
        if (text.isNullOrEmpty()) {
            findViewById<AppCompatImageView>(R.id.deleteIcon).visibility = View.GONE
        } else {
            findViewById<AppCompatImageView>(R.id.deleteIcon).visibility = View.VISIBLE
        }
    }

    /**
     * A null nickname goes to the elvis branch and shows a count of 0; both branches set the same
     * color.
     */
    fun updateTextNum() {
        viewModel.nickName.value?.run {
            val currentLength = this.length
            val maxLength = this@EditNickNameActivity.maxLength
            findViewById<AppCompatTextView>(R.id.textNum).text = getString(2131821193, currentLength.toString(), maxLength.toString())
            findViewById<AppCompatTextView>(R.id.textNum).setTextColor(ContextCompat.getColor(this@EditNickNameActivity, 2131100068))
        }

            ?: run {
                findViewById<AppCompatTextView>(R.id.textNum).text = getString(2131821193, 0.toString(), maxLength.toString())
                findViewById<AppCompatTextView>(R.id.textNum).setTextColor(ContextCompat.getColor(this@EditNickNameActivity, 2131100068))
            }
    }

    /**
     * The original value is captured and set into the field before the text watcher is attached,
     * so the initial setText does not reach the watcher.
     */
    fun initView() {
        updateTextNum()
        originalNickName = viewModel.nickName.value
        findViewById<AppCompatTextView>(R.id.editCancel).setOnClickListener(EditNickNameBackClickListener(this))
        findViewById<AppCompatEditText>(R.id.editHlgId).setText(viewModel.nickName.value)
        findViewById<AppCompatEditText>(R.id.editHlgId).requestFocus()
        findViewById<AppCompatEditText>(R.id.editHlgId).selectionEnd
        updateDeleteIcon()
        findViewById<AppCompatEditText>(R.id.editHlgId).addTextChangedListener(EditNickNameTextWatcher(this))
        findViewById<AppCompatImageView>(R.id.deleteIcon).setOnClickListener(EditNickNameClearClickListener(this))
        findViewById<AppCompatTextView>(R.id.editFinish).setOnClickListener(EditNickNameSaveClickListener(this))
        observeViewModel()
    }

    override fun onBackPressed() {
        // Leaving without saving restores the nickname that was shown on entry
        viewModel.nickName.value = originalNickName

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, whose findViewById calls need the inflated layout.
        setContentView(2131492905)
        initView()
    }

    fun observeViewModel() {
        viewModel.errorMessage.observe(this, EditNickNameToastObserver(this))
        viewModel.saveSuccess.observe(this, EditNickNameSuccessObserver(this))
    }

    /**
     * Reading loadingDialog here creates it if it has not been used yet.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun hideKeyboard() {
        // Hides the keyboard only when it is reported as shown, using the edit field as the target
        // view.
        if (ProfileClickHelper.isKeyboardShown(this@EditNickNameActivity)) {
            ProfileClickHelper.hideKeyboard(this@EditNickNameActivity, findViewById<AppCompatEditText>(R.id.editHlgId))
        }
    }
}
