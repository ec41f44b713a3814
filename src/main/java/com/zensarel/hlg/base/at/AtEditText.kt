/*
 * Keeps an editable comment field in step with a list of @ mentions, each stored as an inclusive
 * start and end index into the text. Picking a user from the dialog opened by startAtActivity
 * inserts the name and a trailing space and records its range. highlightAtSpans then rebuilds the
 * whole text with one color span per mention. onSelectionChanged keeps the caret and selection
 * from landing inside a mention and flags any mention a selection fully covers, which
 * removeMarkedAts later drops. deleteAtBeforeCursor instead selects a whole mention when the caret
 * sits right after it.
 */
package com.zensarel.hlg.base.at

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.detail.comment.at.AtLineLimitListener
import app.detail.comment.at.OpenAtDialogHelper
import app.detail.comment.at.AtInputConnection
import app.detail.comment.at.AtTextWatcher
import app.detail.comment.at.AtSuggestionTouchListener
import com.zensarel.hlg.api.AtItemModel
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.base.R
import com.zensarel.hlg.model.main.feed.Author

class AtEditText @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defstyle: Int = 0,
) : AppCompatEditText(context, attributeSet, defstyle) {

    companion object

    /**
     * Shared list of mention ranges, null until bindAtModel is called; while it is null no range
     * is recorded, selected or highlighted.
     */
    var atFriendModel: AtList? = null

    var activity: FragmentActivity? = null

    /**
     * Invoked just before the mention dialog opens; InputFragment uses it to flag that the coming
     * pause is expected and to hide the keyboard.
     */
    var atCallback: (() -> Unit)? = null


    // 软键盘回车监听
    init {
        setOnEditorActionListener(AtLineLimitListener(this))
        setOnTouchListener(AtSuggestionTouchListener(this))
    }

    /**
     * atPosition is the index of the typed @; the callback runs even when activity is null and no
     * dialog can be shown.
     */
    fun startAtActivity(atPosition: Int) {
        atCallback?.invoke()
        activity?.apply {
            OpenAtDialogHelper.show(supportFragmentManager) {
                if (it != null) {
                    // A null result means no user was picked, so the text stays as it is.
                    insertAtMention(it, atPosition)
                }
            }
        }
    }

    /**
     * 删除at前总是删除全部at
     */
    fun deleteAtBeforeCursor(): Boolean {

        // Matches a mention whose inclusive end is the character just before the caret, recolors
        // it with the new color and returns true once the whole mention is selected.
        atFriendModel?.items?.forEachIndexed { index, atFriend ->
            if (selectionStart - 1 == atFriend.endIndex) {
                highlightAtSpans(text.toString(), index)

                // Set after highlightAtSpans because that call replaces the text with setText; the
                // end is endIndex + 1 since ranges are inclusive.
                Selection.setSelection(text, atFriend.startIndex, atFriend.endIndex + 1)
                return true
            }
        }

        return false
    }

    /**
     * 从at列表中删除是markDelete的item
     */
    fun removeMarkedAts() {
        atFriendModel?.items?.apply {
            // Walks backwards so removeAt does not shift the items not yet visited.
            for (index in this.size - 1 downTo 0) {
                if (this[index].markDelete) {//删除掉
                    atFriendModel!!.items.removeAt(index)
                    atRemoved = true
                }
            }
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        val connection: InputConnection? = super.onCreateInputConnection(outAttrs)
        return AtInputConnection(connection, true, this)
    }


    /**
     * Set once any marked mention is dropped; nothing in this class clears it.
     */
    var atRemoved = false

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        try {
            if (atFriendModel == null || atFriendModel?.items == null) {
                super.onSelectionChanged(selStart, selEnd)
                return
            }

            var selectStart = selStart
            var selectEnd = selEnd
            atFriendModel?.items?.apply {
                for (index in size - 1 downTo 0) {

                    val item = this[index]

                    // A mention is marked only if the raw selection covers it from start to end;
                    // this uses the original selStart and selEnd, not the adjusted values.
                    item.markDelete = selStart <= item.startIndex && selEnd >= item.endIndex


                    // A start strictly inside a mention moves: a tap (collapsed caret) jumps past
                    // the mention, a range grows back to its start. Example: mention 3..7 and a
                    // tap at 5 give start 8.
                    if (selStart > item.startIndex && selStart < item.endIndex + 1) {
                        selectStart = if (selStart == selEnd) {
                            //用户点击
                            item.endIndex + 1
                        } else {
                            item.startIndex
                        }
                    }
                    // An end inside a mention is pushed to just after it, so in the tap example
                    // the end also becomes 8.
                    if (selEnd < item.endIndex + 1 && selEnd > item.startIndex) {
                        selectEnd = item.endIndex + 1
                    }
                }
            }

            // setSelection re-enters this method with the snapped values, which then cause no
            // further change and reach super.
            if (selectEnd != selEnd || selectStart != selStart) {
                setSelection(selectStart, selectEnd)
            } else {
                super.onSelectionChanged(selectStart, selectEnd)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setInitText(test: String?) {
        setText(test)
        // The watcher is attached after setText so the initial content does not pass through
        // AtTextWatcher.
        addTextChangedListener(AtTextWatcher(this))
    }

    /**
     * 插入被@的用户
     */
    fun insertAtMention(user: Author, position: Int?) {
        // position is the index of the @ itself, so the range covers the @ plus the name. Example:
        // @ at 4 and name Tom give 4..7, the name goes in at 5, and the caret lands at 9, after
        // the added space.
        val startIndex = position ?: 0
        val endIndex = (position ?: 0) + user.nickName.length
        val model = AtItemModel(startIndex, endIndex, user.nickName, user.userId)
        atFriendModel?.items?.add(model)
        text?.insert(model.startIndex + 1, model.nickName + " ")
        highlightAtSpans(text.toString())
        setSelection(model.endIndex + 2)
        requestFocus()
    }

    /**
     * 对所有的用户at 关键字进行重新着色
     * @param shouldChangeText 为null时使用editText当前的内容，否则使用该文本
     */
    fun highlightAtSpans(shouldChangeText: String? = null, newIndex: Int? = null) {
        // Starts from plain text, dropping earlier spans, then colors each range; the entry at
        // newIndex gets at_text_new instead of at_text.
        val spannableString =
            if (shouldChangeText == null) SpannableString(text.toString()) else SpannableString(
                shouldChangeText
            )
        try {
            atFriendModel?.items?.forEachIndexed { index, atFriend ->

                spannableString.setSpan(
                    ForegroundColorSpan(
                        if (newIndex != null && newIndex == index) {
                            ContextCompat.getColor(
                                context,
                                R.color.at_text_new
                            )
                        } else {
                            ContextCompat.getColor(
                                context,
                                R.color.at_text
                            )
                        }
                    ),
                    atFriend.startIndex,
                    atFriend.endIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even if span setup failed, so the text is replaced in every case.
        setText(spannableString)
    }

    fun clearMarkedAts() {
        removeMarkedAts()
    }

    /**
     * Stores the shared list and recolors the current text from it.
     */
    fun bindAtModel(atList: AtList?) {
        atFriendModel = atList
        highlightAtSpans(null)
    }
}
