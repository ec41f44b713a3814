/*
 * Edits the user's hlg id stored in EditProfileViewModel.hlgId. setupViews snapshots the id, fills
 * the EditText, then wires the text watcher, the clear, back and save listeners, and the error and
 * saveSuccess observers; these helpers call updateCounter, updateDeleteIcon, dismissLoading and
 * hideKeyboard. Leaving with back writes the snapshot back into hlgId, which discards unsaved
 * edits.
 */
package com.zensarel.hlg.ui.profile

import app.profile.edit.EditHlgIdBackClickListener
import app.profile.edit.EditHlgIdClearClickListener
import app.profile.edit.EditHlgIdLoadingDialogProvider
import app.profile.edit.EditHlgIdSaveClickListener
import app.profile.edit.EditHlgIdSuccessObserver
import app.profile.edit.EditHlgIdTextWatcher
import app.profile.edit.EditHlgIdToastObserver
import app.profile.edit.EditHlgIdViewModelLazy
import app.profile.edit.EditProfileViewModel
import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import app.util.ProfileClickHelper

@Route(path = "/app/profile/edit_hlg_id")
class EditHlgIdActivity : FragmentActivity() {
    companion object {
        /** 打开编辑HlgId页面 */
        fun openEditHlgId() {
            ARouter.getInstance().build("/app/profile/edit_hlg_id").navigation()
        }
    }
    /**
     * Passed to the counter string after the current length.
     */
    val maxLength = 20
    val minLength = 8
    val viewModel: EditProfileViewModel by lazy(EditHlgIdViewModelLazy(this))
    /**
     * Value restored into hlgId on back press. It is null if the LiveData was empty when
     * setupViews ran.
     */
    var originalId: String? = ""
    var isSaveInProgress = false
    var isContentChanged = false

    val loadingDialog: HlgLoadingDialog by lazy(EditHlgIdLoadingDialogProvider(this))



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_hlgid)
        setupViews()
    }

    private fun setupViews() {
        // Runs before setText and uses the view model's value, not the field's.
        updateCounter()
        originalId = viewModel.hlgId.value
        findViewById<AppCompatTextView>(R.id.editCancel).setOnClickListener(EditHlgIdBackClickListener(this))
        // Filled before the watcher is attached, so the initial text does not fire
        // EditHlgIdTextWatcher.
        findViewById<AppCompatEditText>(R.id.editHlgId).setText(viewModel.hlgId.value)
        findViewById<AppCompatEditText>(R.id.editHlgId).requestFocus()
        val selectionEnd = findViewById<AppCompatEditText>(R.id.editHlgId).selectionEnd
        updateDeleteIcon()
        findViewById<AppCompatEditText>(R.id.editHlgId).addTextChangedListener(EditHlgIdTextWatcher(this))
        findViewById<AppCompatImageView>(R.id.deleteIcon).setOnClickListener(EditHlgIdClearClickListener(this))
        findViewById<AppCompatTextView>(R.id.editFinish).setOnClickListener(EditHlgIdSaveClickListener(this))
        observeViewModel()
    }

    /**
     * Driven by hlgId, not the EditText: an empty or null id hides the clear icon.
     */
    fun updateDeleteIcon() {
        val content = viewModel.hlgId.value ?: ""
        if (content.isEmpty()) {
            findViewById<AppCompatImageView>(R.id.deleteIcon).isVisible = false
        } else {
            findViewById<AppCompatImageView>(R.id.deleteIcon).isVisible = true
        }
    }

    /**
     * Puts originalId back before leaving, so text that was typed but not saved does not stay in
     * hlgId.
     */
    override fun onBackPressed() {
        viewModel.hlgId.value = originalId
        super.onBackPressed()
    }

    /**
     * For the id "abc" the string receives "3" and "20". A null id counts as 0, and the color is
     * reset on each call.
     */
    fun updateCounter() {
        val length = viewModel.hlgId.value?.length ?: 0
        findViewById<AppCompatTextView>(R.id.textNum).text = getString(R.string.hgl_num, length.toString(), maxLength.toString())
        findViewById<AppCompatTextView>(R.id.textNum).setTextColor(ContextCompat.getColor(this, R.color.secondary_text))
    }

    private fun observeViewModel() {
        viewModel.errorMessage.observe(this, EditHlgIdToastObserver(this))
        // Both observers are bound to the activity, so they live until it is destroyed.
        viewModel.saveSuccess.observe(this, EditHlgIdSuccessObserver<Boolean>(this))
    }

    /**
     * Guarded by isShowing, so it can follow any save outcome.
     */
    fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    fun hideKeyboard() {
        if (ProfileClickHelper.isKeyboardShown(this)) {
            ProfileClickHelper.hideKeyboard(this, findViewById<AppCompatEditText>(R.id.editHlgId))
        }
    }

}
