/*
 * Shows a full-screen dialog for typing a comment or reply with @ mentions, and hands the text
 * back to its target fragment when it closes. Arguments come in through ARouter injection in
 * onCreate, then onViewCreated wires the AtEditText, the send button and a keyboard observer.
 * callbackDone marks that the mention picker is open, so onPause keeps the dialog and onResume
 * refocuses the field; any other pause dismisses it. dismissIfNotSending sends the result and
 * closes only when dismissRequested is set and the picker is not open.
 */
package com.zensarel.hlg.base.at

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.common.core.base.at.CommentTextWatcher
import app.detail.comment.at.InputFragmentDismissClickListener
import app.detail.comment.at.InputFragmentListener
import app.detail.comment.at.InputFragmentShowClickListener
import app.json.MoshiHolder
import app.util.KeyboardVisibilityObserver
import app.media.DisplayUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.base.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.fragment_input.*

class InputFragment : DialogFragment() {

    companion object

    @JvmField
    @Autowired(name = "comment")
    var enterComment: String? = null

    @JvmField
    @Autowired(name = "reply_to")
    var replyTo: String? = null

    @JvmField
    @Autowired(name = "reply_id")
    var replyId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.apply {
            val params = attributes
            decorView?.setPadding(0, 0, 0, 0)
            // Clearing both flags lets the dialog window take focus and accept keyboard input,
            // which the always-visible mode then shows.
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
            decorView?.setPadding(0, 0, 0, 0)
        }

        return inflater.inflate(R.layout.fragment_input, container, false)
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inputComment?.atCallback = null
        keyboardHelper?.detach()
    }

    // Set by the AtEditText callback when the mention picker opens, cleared again in onResume.
    var callbackDone = false
    override fun onPause() {
        super.onPause()
        // Without the flag a pause means the user is leaving, so the dialog closes; with it the
        // picker is on top and the dialog must stay.
        if (callbackDone.not()) {
            hideKeyboard()
            dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        if (callbackDone) {
            callbackDone = false
            // Clears any dismissal requested while the picker was open so that returning does not
            // close the dialog.
            dismissRequested = false
            inputComment.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initWithData()
        updateSendButton()

        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.black_alpha_30)
            navigationBarColor(R.color.black_alpha_30)
            init()
        }

        setupKeyboardHelper()
    }

    // The stored value goes out as need_send in sendResult.
    fun setSendAfterClose(send: Boolean = false) {
        this.sendAfterClose = send
        hideKeyboard()
    }

    private var sendAfterClose = false;

    fun initWithData() {

        inputComment.activity = this.requireActivity()
        inputComment.atCallback = {
            callbackDone = true
            hideKeyboard()
        }

        // With a reply target the hint names who is being answered.
        inputComment.hint = if (replyTo.isNullOrEmpty()) {
            inputComment.context.getString(R.string.upline_write_comment)
        } else {
            inputComment.context.getString(R.string.upline_reply_comment) + replyTo
        }
        // Text is set before initAtList, whose bindAtModel recolors the loaded text from the
        // mention list.
        inputComment.setInitText(enterComment)
        initAtList()
        inputComment.addTextChangedListener(CommentTextWatcher(this))
        inputComment.requestFocus()
        inputFragmentContainer.setOnClickListener(InputFragmentDismissClickListener(this))
        commentSend.setOnClickListener(InputFragmentShowClickListener(this))
    }

    fun updateSendButton() {
        // The ?. calls let this run when the views are gone; an empty field hides the send button.
        if (inputComment?.text.isNullOrEmpty()) {
            commentSend?.visibility = View.GONE
        } else {
            commentSend?.visibility = View.VISIBLE
        }
    }

    @Volatile
    var dismissRequested = false

    fun dismissIfNotSending() {
        // Both flags end up false either way, so one request leads to at most one send.
        if (dismissRequested && !callbackDone) {
            dismissRequested = false
            inputFragmentContainer.visibility = View.GONE

            sendResult()
            dismiss()
        }
        dismissRequested = false
    }

    fun initAtList() {
        // A fresh empty list gives AtEditText somewhere to record mentions when no friend_at
        // argument was parsed.
        if (atFriendModel == null) {
            atFriendModel = AtList(ArrayList())
        }
        inputComment.bindAtModel(atFriendModel)
    }

    /**
     * 确定软键盘状态
     */
    fun setupKeyboardHelper() {
        keyboardHelper =
            KeyboardVisibilityObserver(inputFragmentContainer)
        keyboardHelper?.addListener(InputFragmentListener(this))
    }

    private var keyboardHelper: KeyboardVisibilityObserver? = null


    // Any exception from super.dismiss is dropped, so a failed dismissal does not propagate to
    // callers.
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    fun hideKeyboard() {
        DisplayUtils.hideKeyboard(requireContext(), inputComment.windowToken)
        inputComment.clearFocus()
    }

    fun sendResult() {
        // Without a target fragment nothing is delivered.
        val target = targetFragment ?: return
        val intent = Intent()
        val comment = inputComment.text.toString()
        intent.putExtra("comment", comment)
        intent.putExtra("need_send", sendAfterClose)

        // An empty comment also drops the reply target.
        if (comment.isEmpty()) {
            replyId = ""
            replyTo = ""
        }
        intent.putExtra("reply_id", replyId)
        intent.putExtra("reply_to", replyTo)
        // Keys match the argument names read on injection; the mention list goes out as Moshi
        // JSON.
        intent.putExtra("friend_at", MoshiHolder.getMoshi().adapter(AtList::class.java).toJson(atFriendModel))
        target.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    @JvmField
    @Autowired(name = "friend_at")
    var atFriendModel: AtList? = null
}
