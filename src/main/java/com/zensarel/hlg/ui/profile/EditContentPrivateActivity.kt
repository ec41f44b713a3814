/*
 * Edits the private content text held in EditProfileViewModel.privateContent. setupViews fills the
 * EditText from the view model, then attaches the text watcher, the cancel and save listeners, and
 * the error and saveSuccess observers; these call back into updateTextCount, dismissLoading and
 * hideKeyboard. On back press the content is compared with the author's selfIntroduction from
 * AuthorStore, and a confirm dialog is shown instead of leaving when they differ.
 */
package com.zensarel.hlg.ui.profile

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.R
import app.media.AuthorStore
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import app.util.ProfileClickHelper
import app.profile.edit.ContentLoadingDialogProvider
import app.profile.edit.ContentPrivateSaveClickListener
import app.profile.edit.ContentPrivateSaveObserver
import app.profile.edit.ContentPrivateTextWatcher
import app.profile.edit.ContentPrivateToastObserver
import app.profile.edit.ContentPrivateViewModelProvider
import app.profile.edit.EditProfileViewModel
import app.profile.edit.ExitDialogRightClickListener
import app.profile.edit.ResetContentClickListener
import app.profile.edit.SaveAndExitClickListener

@Route(path = "/app/profile/edit_content_private")
class EditContentPrivateActivity : FragmentActivity() {
    companion object {
        /** 打开编辑内容页面 */
        fun openEditContentPrivate() {
            ARouter.getInstance().build("/app/profile/edit_content_private").navigation()
        }
    }
    val maxLength = 1000
    /**
     * Created on first access, and the first access is updateTextCount inside setupViews.
     */
    val viewModel: EditProfileViewModel by lazy(ContentPrivateViewModelProvider(this))
    /**
     * Snapshot of privateContent taken once in setupViews. It is null when the LiveData has no
     * value.
     */
    var originalContent: String? = ""
    var isContentChanged = false
    var isSaveInProgress = false
    /**
     * Lazy, so dismissLoading creates the dialog just to check isShowing if the dialog was never
     * shown.
     */
    val loadingDialog: HlgLoadingDialog by lazy(ContentLoadingDialogProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_content_private)
        setupViews()
    }

    private fun setupViews() {
        // Reads the view model, not the EditText, so the counter reflects privateContent before
        // the field is filled.
        updateTextCount()
        originalContent = viewModel.privateContent.value
        findViewById<AppCompatTextView>(R.id.editCancel).setOnClickListener(SaveAndExitClickListener(this))
        // Set before the watcher is added, so filling the field does not fire
        // ContentPrivateTextWatcher.
        findViewById<AppCompatEditText>(R.id.editContent).setText(viewModel.privateContent.value)
        findViewById<AppCompatEditText>(R.id.editContent).requestFocus()
        val selectionEnd = findViewById<AppCompatEditText>(R.id.editContent).selectionEnd
        findViewById<AppCompatEditText>(R.id.editContent).addTextChangedListener(ContentPrivateTextWatcher(this))
        findViewById<AppCompatTextView>(R.id.editFinish).setOnClickListener(ContentPrivateSaveClickListener(this))
        observeViewModel()
    }

    /**
     * The counter shows only near or past the 1000 limit. Length 0 or 500 hides it, 995 shows 5,
     * 1000 shows 0, and 1003 shows the exceed message with 3 in red.
     */
    fun updateTextCount() {
        val content = viewModel.privateContent.value ?: ""
        val len = content.length
        when {
            len <= 0 -> {
                // 0字时隐藏显示
                findViewById<AppCompatTextView>(R.id.textNum).isVisible = false
            }
            else -> {
                findViewById<AppCompatTextView>(R.id.textNum).isVisible = true
                val remaining = maxLength - len
                when {
                    remaining < 0 -> {
                        findViewById<AppCompatTextView>(R.id.textNum).text = getString(R.string.content_length_exceed, (len - maxLength).toString())
                        findViewById<AppCompatTextView>(R.id.textNum).setTextColor(ContextCompat.getColor(this, R.color.error_red))
                    }
                    // Covers 0 to 10 remaining. The text is drawn in the secondary color, which
                    // replaces any earlier red.
                    remaining <= 10 -> {
                        findViewById<AppCompatTextView>(R.id.textNum).text = remaining.toString()
                        findViewById<AppCompatTextView>(R.id.textNum).setTextColor(ContextCompat.getColor(this, R.color.secondary_text))
                    }
                    else -> {
                        findViewById<AppCompatTextView>(R.id.textNum).isVisible = false
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.errorMessage.observe(this, ContentPrivateToastObserver(this))
        viewModel.saveSuccess.observe(this, ContentPrivateSaveObserver(this))
    }

    /**
     * Confirm is handled by ResetContentClickListener and cancel by ExitDialogRightClickListener.
     */
    private fun showExitDialog() {
        HlgDialog(
            this,
            getString(R.string.exit_dialog_title),
            getString(R.string.exit_dialog_subtitle),
            titleColor = ContextCompat.getColor(this, R.color.dialog_title_color),
            confirmTextColor = ContextCompat.getColor(this, R.color.error_red),
            cancelTextColor = ContextCompat.getColor(this, R.color.dialog_negative_color),
            confirmBgColor = 0,
            subTitleColor = ContextCompat.getColor(this, R.color.secondary_text),
            confirmListener = ResetContentClickListener(this),
            cancelListener = ExitDialogRightClickListener(this),
        ).show()
    }

    override fun onBackPressed() {
        // Compared with AuthorStore's selfIntroduction, not originalContent. A null author yields
        // null, so any non-null content, even an empty string, counts as changed.
        isContentChanged = AuthorStore.authorLiveData().value?.selfIntroduction != viewModel.privateContent.value
        if (isContentChanged) {
            // The keyboard is hidden only when the helper reports it as shown. The dialog then
            // takes the place of normal back navigation.
            if (ProfileClickHelper.isKeyboardShown(this)) {
                ProfileClickHelper.hideKeyboard(this, findViewById<AppCompatEditText>(R.id.editContent))
            }

            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Checks isShowing first, so it can run after any save result whether or not loading was
     * displayed.
     */
    fun dismissLoading() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Uses the same helper check as onBackPressed and is callable from the listener and observer
     * classes.
     */
    fun hideKeyboard() {
        if (ProfileClickHelper.isKeyboardShown(this)) {
            ProfileClickHelper.hideKeyboard(this, findViewById<AppCompatEditText>(R.id.editContent))
        }
    }

}
