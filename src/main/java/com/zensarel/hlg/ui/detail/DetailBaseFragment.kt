/*
 * Base screen logic for showing one feed item in detail, linking that item to comment display,
 * comment input, a hashtag event and an upload-status dialog. The feed is set first by injection
 * from route arguments and is then replaced by `loadFeedFromArguments` in `onViewCreated`. Only
 * after that may `commentViewModel` be touched, because its factory reads `feed!!.itemId` on first
 * access. The comment-input dialog returns an intent to `applyCommentIntent`, which either sends
 * the text or stores it as a draft in `commentViewModel`. The next `showSoftInputDialog` reopens
 * input with that stored draft, hint, reply target and at-list.
 */
package com.zensarel.hlg.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import app.media.store.state.ShareState
import app.json.MoshiHolder
import app.feed.report.FeedReporter
import app.base.event.EventBus
import app.base.event.model.HashtagViewModel
import app.main.garnebex.MainCommonViewModel
import app.comment.CommentLauncher
import app.detail.comment.at.CommentInputNavigator
import app.detail.DetailLayoutChangeListener
import app.detail.FeedDetailViewModel
import app.detail.GlobalPlayerStateViewModel
import app.detail.comment.CommentViewModelFactory
import ui.detail.comment.DetailCommentViewModel
import com.vita.lifecycle.VitaOwner
import com.vita.lifecycle.vita
import app.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class DetailBaseFragment : Fragment() {

    val detailModel: FeedDetailViewModel by activityViewModels()
    val feedViewModel: MainCommonViewModel by activityViewModels()

    // provider is picked by the kind of owner the builder holds
    val detailViewModel: GlobalPlayerStateViewModel = vita.with(VitaOwner.Global).let { builder ->
        when (val owner = builder.owner) {
            is VitaOwner.Single -> owner.vita.createSingleProvider(owner.storeOwner, null)[GlobalPlayerStateViewModel::class.java]
            is VitaOwner.Multiple -> owner.vita.createMultipleProvider(GlobalPlayerStateViewModel::class.java, owner.lifecycleOwner, null)[GlobalPlayerStateViewModel::class.java]
            is VitaOwner.Global -> owner.vita.createGlobalProvider(null as ViewModelProvider.Factory?)[GlobalPlayerStateViewModel::class.java]
        }
    }
    /**
     * Created lazily with the current feed's `itemId`, so the first access before `feed` is set
     * fails. Later changes to `feed` don't re-key this view model.
     */
    val commentViewModel : DetailCommentViewModel by viewModels {
        CommentViewModelFactory(requireActivity().application, feed!!.itemId)
    }

    /**
     * Filled by injection from the "feed" argument, then overwritten by `loadFeedFromArguments`.
     */
    @JvmField
    @Autowired(name = "feed")
    var feed: Feed? = null

    @Autowired(name = "from_garneBex")
    @JvmField
    var fromGarnebex : Boolean = false

    /**
     * Compared in `onResume` against two profile routes to decide whether a hashtag event is
     * posted.
     */
    @Autowired(name= "from_route")
    @JvmField
    var fromRoute: String? = null

    /**
     * Does nothing when the intent or its extras are null. A missing "comment" extra becomes an
     * empty string and still goes through. The at-list is replaced every time and becomes null
     * when "friend_at" is absent.
     */
    fun applyCommentIntent(intent: Intent?) {
        intent?.extras?.getString("comment", "")?.let { string ->
            commentViewModel.atList.value = intent.extras?.getString("friend_at")?.let {
                MoshiHolder.getMoshi().adapter(AtList::class.java).fromJson(it)
            }
            if (intent.extras?.getBoolean("need_send") == true) {
                // The reply target used here was stored by an earlier draft, not read from this
                // intent's "reply_id".
                sendComment(string, commentViewModel.replyTargetId)
                commentViewModel.clearReplyTarget()
            } else {
                // Not sending keeps text, hint and reply target so the next input dialog restores
                // them.
                commentViewModel.draftText.value = string
                commentViewModel.draftHint.value = intent.extras?.getString("reply_to", "")
                commentViewModel.replyTargetId = intent.extras?.getString("reply_id", "")
            }
        }
    }

    fun loadFeedFromArguments() {
        arguments?.let {
            // Overrides whatever injection put into feed and fromGarnebex. fromRoute is left as
            // injected.
            feed = MoshiHolder.getMoshi().adapter(Feed::class.java).fromJson(it.getString("feed", "")) as Feed?
            fromGarnebex = it.getBoolean("from_garneBex")
        }
    }

    /**
     * `showFooter` stays true while the dialog is open and is reset in the callback. A video item
     * (`itemMedia` 1) gets the video keyboard colour, anything else passes 0.
     */
    fun showCommentDialog() {
        commentViewModel.showFooter.value = true
        CommentLauncher.showCommentDialog(
            parentFragmentManager,
            feed!!,
            detailModel.commentId,
            if (feed!!.itemMedia == 1) R.color.keyboard_style_video else 0
        ) { intent ->
            commentViewModel.showFooter.value = false
            intent?.extras?.getSerializable("comment_list")?.let {
                // Replaces the whole comment list with the one returned by the dialog.
                commentViewModel.comments.value = it as ArrayList<Comment>
            }
            intent?.extras?.getInt("comment_count")?.let {
                commentViewModel.totalCount.value = it
            }
            intent?.extras?.getInt("fake_comment_count")?.let {
                // Unlike `totalCount`, which is replaced, this count is added to. For example, 3
                // plus a returned 2 gives 5.
                commentViewModel.commentCount += it
            }
        }
    }

    /**
     * Its result goes through `applyCommentIntent`, so a draft typed here survives until sent.
     */
    fun showSoftInputDialog() {
        commentViewModel.showFooter.value = true
        CommentInputNavigator.openCommentInput(parentFragmentManager,commentViewModel.draftText.value, commentViewModel.draftHint.value, commentViewModel.replyTargetId, commentViewModel.atList.value) { intent ->
            commentViewModel.showFooter.value = false
            applyCommentIntent(intent)
        }
    }

    /**
     * An `upStatus` of 0 selects the delete title and image, and any other value selects the
     * general ones. The dialog is not cancelable, so only its button closes it. Nothing shows when
     * the fragment has no context.
     */
    fun showStatusDialog() {
        context?.let {
            HlgDialog(
                context = it,
                title = if (detailModel.upStatus == 0) {
                    it.getString(R.string.detail_dialog_delete_title)
                } else {
                    it.getString(R.string.detail_dialog_title)
                },
                subTitle = detailModel.upStatusMessage ?: "",
                cancelButtonText = it.getString(R.string.okay),
                cancelTextColor = ContextCompat.getColor(it, R.color.dialog_button_text),
                cancelable = false,
                titleColor = ContextCompat.getColor(it, R.color.hlg_black_85),
                subTitleColor = ContextCompat.getColor(it, R.color.hlg_black_45),
                imageRes = if (detailModel.upStatus == 0) R.drawable.delete_alert else R.drawable.tiktok_alert
            ).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with `onResume` so the keep-screen-on flag is held only while this fragment is
        // resumed.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A null feed marks an empty id as viewed.
        UserViewModel.markViewed(feed?.itemId?: "",requireContext())
        if (fromRoute == "/app/main/content/profile/published" || fromRoute == "/app/main/content/profile/collected") {
        // profile routes post no event
        } else {
            detailModel.currentFeed?.let {
                // High priority needs both flags. For example, `fromGarnebex` true with an empty
                // `recInfo` gives false.
                val highPriority = fromGarnebex && !it.recInfo.isNullOrEmpty()
                EventBus.get().post(HashtagViewModel(it.itemId, highPriority))
            }
        }

    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the comment check below, which dereferences `feed`.
        loadFeedFromArguments()
        // when show detail page with comment, must wait for access fragment_layout UI been initialized
        if ((detailModel.openComment || !detailModel.commentId.isNullOrEmpty()) && feed!!.itemId == detailModel.targetFeedId) {
                // If the view is already laid out with no layout pending, the dialog opens now.
                // Otherwise `DetailLayoutChangeListener` is left to open it after layout.
                if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                    showCommentDialog()
                } else {
                    view.addOnLayoutChangeListener(DetailLayoutChangeListener(this))
                }
        }
        // The flag lives in the activity-scoped detail model, so every detail fragment in the
        // activity sees it.
        if (detailModel.showUploadResult) {
            showStatusDialog()
        }
    }


    /**
     * Blank text only shows a prompt toast. In both branches the draft text is cleared afterwards.
     */
    fun sendComment(comment: String, reply : String?) {
        // please input content
        if (comment.isBlank()) {
            activity?.apply {
                val toast = Toast.makeText(this, R.string.please_input_content, Toast.LENGTH_SHORT)
                ToastUtils.show(toast)
            }
        } else {
            // The report is made before the coroutine starts, so it runs even if adding the
            // comment later fails.
            FeedReporter.reportCommentSend(
                detailModel.currentFeed,
                reply,
                "detail_page",
                detailModel.openComment
            )
            // Tied to the fragment's lifecycle scope, so the add or reply is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                // An empty or null reply id posts a top-level comment, and any other value posts a
                // reply to that id.
                if (reply.isNullOrEmpty()) {
                    commentViewModel.addComment(comment)
                } else {
                    commentViewModel.replyComment(comment, reply)
                }
            }
            resetToast()
        }
        commentViewModel.draftText.value = ""
    }

    /**
     * Only one progress toast is kept, in the activity-scoped `detailModel`. Cancelling the
     * earlier one keeps repeated sends from stacking toasts across fragments of the same activity.
     */
    fun resetToast() {
        if (detailModel.toast != null) {
            detailModel.toast?.cancel()
        }
        detailModel.toast = Toast.makeText(context, R.string.tv_pushing_to_the_server, Toast.LENGTH_SHORT)
        detailModel.toast?.let {
            ToastUtils.show(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
