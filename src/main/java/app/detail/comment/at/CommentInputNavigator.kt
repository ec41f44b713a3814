/*
 * Opens the comment input dialog behind a login check. openCommentInput reuses or adds an
 * InputMiddleFragment under the tag "input_middle", gives it the result callback, and then calls
 * openCommentInputForFragment. That method shows an InputFragment whose target is the middle
 * fragment and whose arguments carry the comment, reply name, reply id and the selected friends as
 * JSON.
 */
package app.detail.comment.at

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.json.MoshiHolder
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.base.at.InputFragment
import com.zensarel.hlg.base.at.InputMiddleFragment

object CommentInputNavigator {

    fun openCommentInput(
        parentFragmentManager: FragmentManager,
        comment: String?,
        replyName: String?,
        replyCommentId: String?,
        selectedFriends: AtList?,
        callback: (Intent?) -> Unit
    ) {
        UserManager.showLoginFragment(parentFragmentManager) { isLoggedIn ->
            if (isLoggedIn) {
                val fragment = parentFragmentManager.findFragmentByTag("input_middle")
                // The type check also covers a different fragment stored under the same tag; in
                // that case a new InputMiddleFragment is added under that tag.
                val inputMiddleFragment = if (fragment != null && fragment is InputMiddleFragment) {
                    fragment
                } else {
                    InputMiddleFragment().also {
                        val beginTransaction = parentFragmentManager.beginTransaction()
                        beginTransaction.add(it, "input_middle")
                        beginTransaction.commit()
                    }
                }
                // The callback is set on both reused and new fragments, so the latest caller's
                // callback replaces any earlier one.
                inputMiddleFragment.setResultCallback(callback)
                openCommentInputForFragment(
                    inputMiddleFragment,
                    parentFragmentManager,
                    comment,
                    replyName,
                    replyCommentId,
                    selectedFriends
                )
            }
        }
    }

    fun openCommentInputForFragment(
        targetFragment: Fragment,
        fragmentManager: FragmentManager,
        comment: String?,
        replyName: String?,
        replyCommentId: String?,
        selectedFriends: AtList?
    ) {
        // Login is checked again here, so a call through openCommentInput runs showLoginFragment
        // twice in a row.
        UserManager.showLoginFragment(fragmentManager){ isLogined ->
            if (isLogined) {
                val inputFragment = InputFragment().also {
                    // Request code 5202 ties the dialog to targetFragment so the dialog can hand
                    // its result back to that fragment.
                    it.setTargetFragment(targetFragment, 5202)
                    val args = Bundle()
                    args.putString("comment", comment)
                    args.putString("reply_to", replyName)
                    args.putString("reply_id", replyCommentId)
                    // The selected friends are serialized with the shared Moshi adapter for
                    // AtList.
                    args.putString("friend_at", MoshiHolder.getMoshi().adapter(AtList::class.java).toJson(selectedFriends))
                    it.arguments = args
                }
                inputFragment.show(fragmentManager, "/app/detail/comment/input")
            }
        }

    }
}
