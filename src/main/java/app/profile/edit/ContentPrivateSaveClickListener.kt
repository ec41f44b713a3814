/*
 * Handles the save click on the private-content screen. It marks a save as in progress, shows the
 * loading dialog and compares the edited text with the stored author's self-introduction. Changed
 * text within maxLength goes to submitProfile, whose outcome reaches the save and toast observers.
 * Over-long text only shows a toast, and unchanged text just closes the screen.
 */
package app.profile.edit

import android.view.View
import android.widget.Toast
import app.media.AuthorStore
import com.zensarel.hlg.ui.profile.EditContentPrivateActivity

/**
 * 保存按钮点击监听
 */
internal class ContentPrivateSaveClickListener(
    private val activity: EditContentPrivateActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.apply {
            // isSaveInProgress gates ContentPrivateSaveObserver and ContentPrivateToastObserver,
            // so they react only after a save has started.
            isSaveInProgress = true
            hideKeyboard()
            // The dialog shows before the null check, so a null privateContent dismisses it
            // before returning.
            loadingDialog.show()

            val privateContent = viewModel.privateContent.value ?: return dismissLoading()
            val currentAuthor = AuthorStore.authorLiveData().value

            // A null current author makes this comparison true, so the text counts as changed.
            isContentChanged = currentAuthor?.selfIntroduction != privateContent
            when {
                isContentChanged -> {
                    // Example: with maxLength 100, 101 characters give -1 and show the toast,
                    // while exactly 100 characters give 0 and submit.
                    val remaining = maxLength - privateContent.length
                    if (remaining >= 0) {
                        viewModel.submitProfile()
                    } else {
                        Toast.makeText(
                            activity,
                            getString(2131821335, maxLength.toString()),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismissLoading()
                    }
                }
                else -> {
                    dismissLoading()
                    finish()
                }
            }
        }
    }
}
