/*
 * Holds the comment state of one item's detail page and exposes it as LiveData for the UI. Pages
 * come from a PageLoader obtained from CommentManager. Results reach onCommentsLoaded or
 * onLoadError, which are the only places that clear the loadingMore flag set by loadMore and
 * locateComment. Adding or replying first inserts a placeholder comment, then swaps in the server
 * id, or removes the placeholder on failure. The displayed total is the loader's count plus
 * commentCount, a local offset of adds minus deletes that refreshComments resets to zero.
 */
package ui.detail.comment

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.kwai.middleware.azeroth.network.AzerothResponseException
import com.kwai.middleware.imp.CommentManager
import com.kwai.middleware.imp.PageLoader
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import app.api.CommentApi
import app.api.CommentRepository
import app.api.requestApi
import com.zensarel.hlg.app.account.ReviewApi
import app.base.FeatureConfig.AppEnvironment
import app.base.event.model.CommentCountEvent
import app.base.event.model.CommentRedDotEvent
import app.base.event.EventBus
import app.json.MoshiHolder
import app.base.ConnectivityChecker
import app.media.AuthorStore
import app.comment.util.CommentUtils
import app.review.ReviewSettings
import com.zensarel.hlg.base.UserManager
import app.tracker.EventTracker
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog
import com.zensarel.hlg.ui.scheme.H5Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * itemId and subBiz choose the CommentManager and the page loader, and every request and event
 * below is keyed by them.
 */
class DetailCommentViewModel(
    application: Application,
    val itemId: String,
    val subBiz: String
) : AndroidViewModel(application) {
    companion object {
        /**
         * This lives in the companion object, so all instances share it and placeholder ids stay
         * distinct across screens; the first one is "FAKE_COMMENT_ID_10000".
         */
        var fakeCommentSeq = 10000
        fun filterInvalidAts(
            commentStr: String,
            atList: AtList?,
            atsRemoveCallback: (() -> Unit)?
        ): AtList? {
            var removeFlag = false
            val items = atList?.items
            if (items != null) {
                // Walks backwards so that removeAt does not shift the indices still to be visited.
                for (i in items.indices.reversed()) {
                    val model = items[i]
                    try {
                        // endIndex is inclusive, hence the +1 for substring's exclusive end.
                        if ("@${model.nickName}" != commentStr.substring(model.startIndex, model.endIndex + 1)) {
                            items.removeAt(i)
                            removeFlag = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        items.removeAt(i)
                        removeFlag = true
                    }
                }
            }
            if (removeFlag) {
                atsRemoveCallback?.invoke()
            }
            return atList
        }
    }

    val comments = MutableLiveData<MutableList<Comment>>()
    val hasMore = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>()
    val commentPositions = HashMap<String, Int>() // 评论id->所在的行数
    val atList = MutableLiveData(AtList(ArrayList()))
    val draftText = MutableLiveData("")
    val totalCount = MutableLiveData<Int?>() //评论数
    val draftHint = MutableLiveData("") //评论框提示文案
    val showEmpty = MutableLiveData(false) //列表为空视图展示
    val showLoading = MutableLiveData(false) //加载中动画展示
    val showFooter = MutableLiveData(false) //列表尾部展示

    var sourceId: String? = null //评论来源(itemId)的id
    /**
     * Net local change since the last refresh: each add or reply raises it and each delete lowers
     * it.
     */
    var commentCount = 0 //评论数
    var replyTargetId: String? = null

    var draftContent: String = ""
    var loading = false
    private var loadingMore = false

    /**
     * locateComment replaces this loader, so later loadMore calls continue from the located
     * position.
     */
    var commentLoader: PageLoader<Comment> =
        CommentManager.get(subBiz).getCommentPageLoader(itemId)
        private set

    @SuppressLint("CheckResult")
    fun loadMore(
        callback: () -> Unit = {}
    ) {
        // Ignores calls while a load is in flight, so pages are not requested twice at once.
        if (loadingMore) return
        loadingMore = true
        // Results go to callback objects that are given this view model and the caller's callback.
        commentLoader.loadMore().subscribe(
            LoadMoreSuccessCallback(
                this,
                callback
            ),
            LoadMoreErrorCallback(
                this,
                callback
            )
        )
    }

    /**
     * Fire-and-forget request that clears the group red dot for the hashtag whose id is itemId.
     */
    fun clearGroupCommentRedDot() {
        requestApi(
            block = {
                CommentApi.getApi().clearGroupComment(
                    UserManager.getUserId(),
                    hashMapOf("hashtagId" to itemId)
                )
            }
        )
    }

    fun clearCommentRedDot() {
        requestApi(
            block = {
                CommentApi.getApi().clearItemComment(
                    itemId,
                    UserManager.getUserId()
                )
            }
        )
    }

    /**
     * Returns the input box to a plain comment rather than a reply.
     */
    fun clearReplyTarget() {
        draftHint.value = ""
        replyTargetId = null
    }

    /**
     * Does nothing for a null id or while a load is running. It sets loadingMore itself because
     * refreshComments does not check or set it.
     */
    fun locateComment(
        commentId: String?,
        callback: () -> Unit = {},
    ) {
        if (commentId == null) return
        if (loadingMore) return
        loadingMore = true
        commentLoader = CommentManager.get(subBiz)
            .getLocatePageLoader(itemId, commentId)
        refreshComments(callback)
    }

    /**
     * hasMore is the inverse of the loader's noMore. The total comes from the loader alone,
     * without commentCount. loadingMore is cleared only after onSuccess has run.
     */
    fun onCommentsLoaded(currentComments: MutableList<Comment>, onSuccess: () -> Unit) {
        comments.value = currentComments
        hasMore.value = !commentLoader.noMore()
        totalCount.value = commentLoader.getAllCount().toInt()
        EventBus.instance.post(CommentCountEvent(itemId, CommentUtils.formatCount(totalCount.value)))
        onSuccess()
        loadingMore = false
    }

    /**
     * Errors are tracked only when a network connection exists, and only AzerothResponseException
     * messages reach errorMessage.
     */
    fun onLoadError(ex: Throwable?, onError: () -> Unit) {
        loadingMore = false
        if (ConnectivityChecker.isConnected(getApplication())) {
            val params = EventTracker.tracker.createParams()
            params["error_stack"] = ex?.let { Log.getStackTraceString(it) } ?: ""
            EventTracker.tracker.track("comment_error", params, getApplication())
            if (ex is AzerothResponseException) {
                errorMessage.value = ex.message
            }
        }
        // Gives observers an empty list instead of leaving them with null.
        if (comments.value == null) {
            comments.value = ArrayList()
        }
        onError()
    }

    @SuppressLint("CheckResult")
    fun refreshComments(shareCallback: () -> Unit) {
        // The local offset restarts from zero so that earlier adds are not counted again on top of
        // the freshly loaded total.
        commentCount = 0
        commentLoader
            .loadMore()
            .subscribe(
                ShareCallback2(this, shareCallback),
                RefreshErrorCallback(this, shareCallback)
            )
    }

    suspend fun addComment(text: String, addSuccessCallback: (() -> Unit)? = null): Boolean {
        // Mentions are serialised before they are cleared below, so they go with this comment and
        // not with the next one.
        val json =
            MoshiHolder.getMoshi().adapter(AtList::class.java).toJson(atList.value)
        atList.value?.apply {
            this.items = ArrayList()
        }
        //add fake comment
        val fakeCommentId = "FAKE_COMMENT_ID_" + fakeCommentSeq++
        var counted = false
        // counted records whether the placeholder raised commentCount, so that the rollback undoes
        // only what was done. If comments.value is null, nothing is added and it stays false.
        try {
            comments.value?.apply {
                add(CommentUtils.createComment(itemId, text, fakeCommentId, null, json))
                // The list is changed in place, so it is reassigned to make observers update.
                comments.value = this
                commentCount++
                counted = true
                // The total is touched only once a load has set it. For example, a loader count of
                // 12 plus 2 local adds shows 14.
                if (totalCount.value != null) {
                    totalCount.value = commentLoader.getAllCount().toInt() + commentCount
                }
            }
            // Runs before the network call, so the UI reacts to the placeholder immediately.
            addSuccessCallback?.invoke()
            val id = CommentRepository.addComment2(subBiz, text, itemId, json)
            //update real comment id
            comments.value?.apply {
                forEach {
                    if (it.mCommentId == fakeCommentId) {
                        it.mCommentId = id
                    }
                }
                comments.value = this
            }
            EventBus.instance.post(CommentRedDotEvent(itemId,true))
            return true
        } catch (throwable: Throwable) {
            // The rollback and the error go through the main dispatcher because LiveData values
            // must be set on the main thread.
            viewModelScope.launch(Dispatchers.Main) {
                removeFakeComment(fakeCommentId, counted)
                errorMessage.value = throwable.message.toString()
            }
            return false
        }
    }

    /** Takes a failed send's placeholder out of the list, and its count out of the total if it was counted. */
    private fun removeFakeComment(fakeCommentId: String, counted: Boolean) {
        comments.value?.apply {
            removeAll { it.mCommentId == fakeCommentId }
            comments.value = this
        }
        if (counted) {
            commentCount--
            if (totalCount.value != null) {
                totalCount.value = commentLoader.getAllCount().toInt() + commentCount
            }
        }
    }

    /**
     * @fun 评论他人评论
     * reply comment
     */
    suspend fun replyComment(
        content: String,
        commentTargetId: String,
        replySuccessCallback: (() -> Unit)? = null
    ): Boolean {
        //add fake comment
        val fakeCommentId = "FAKE_COMMENT_ID_" + fakeCommentSeq++
        var counted = false
        // Same optimistic flow as addComment, but without mentions and with the target comment
        // passed to the placeholder.
        try {
            comments.value?.apply {
                var replyComment: Comment? = null
                // The loop does not stop at a match, so if ids repeat, the last matching comment
                // becomes the placeholder's parent.
                for (comment in this) {
                    if (comment.mCommentId == commentTargetId) {
                        replyComment = CommentUtils.createComment(itemId, content, fakeCommentId, comment)
                    }
                }
                if (replyComment != null) {
                    add(replyComment)
                }
                comments.value = this
                // The count rises even when the target was not in the list and no placeholder was
                // added.
                commentCount++
                counted = true
                if (totalCount.value != null) {
                    totalCount.value = commentLoader.getAllCount().toInt() + commentCount
                }
            }
            replySuccessCallback?.invoke()
            //reply real comment
            val id = CommentRepository.replyComment2(
                subBiz,
                content,
                itemId,
                commentTargetId
            )

            //update real comment id
            comments.value?.apply {
                forEach {
                    if (it.mCommentId == fakeCommentId) {
                        it.mCommentId = id
                    }
                }
                comments.value = this
            }
            EventBus.instance.post(CommentRedDotEvent(itemId,true))
            return true
        } catch (throwable: Throwable) {
            viewModelScope.launch(Dispatchers.Main) {
                removeFakeComment(fakeCommentId, counted)
                errorMessage.value = throwable.message.toString()
            }
            return false
        }
    }


    /**
     * delete self comment
     */
    fun deleteComment(
        commentId: String
    ) {
        // The network delete runs on IO, and list edits then return to Main.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                CommentRepository.deleteComment2(subBiz, commentId)
                viewModelScope.launch(Dispatchers.Main) {
                    comments.value?.apply {
                        var deleteComment: Comment? = null
                        for (comment in this) {
                            if (comment.mCommentId == commentId) {
                                deleteComment = comment
                            }
                        }
                        // Count, total and the red-dot event change only if the comment is still
                        // in the loaded list.
                        if (deleteComment != null) {
                            remove(deleteComment)
                            comments.value = this
                            commentCount--
                            if (totalCount.value != null) {
                                totalCount.value = commentLoader.getAllCount().toInt() + commentCount
                            }
                            EventBus.instance.post(CommentRedDotEvent(itemId,false))
                        }
                    }
                }
            } catch (throwable: Throwable) {
                viewModelScope.launch(Dispatchers.Main) {
                    errorMessage.value = throwable.message.toString()
                }
            }
        }

    }

    /**
     * @fun 评论区弹窗
     * show more menu dialog
     */
    fun showCommentMenu(
        context: Context,
        commentId: String,
        name: String,
        commentContent: String,
        canDeleteComment: Boolean,
        canReportComment: Boolean,
        plogCommentMenuClick: (String, String) -> Unit
    ) {
        //设置弹窗菜单选项
        val titles: MutableList<String> = ArrayList()
        // Copy and share are always offered, then delete and report according to the flags.
        titles.add(context.getString(R.string.comment_context_menu_copy))
        titles.add(context.getString(R.string.context_menu_share))
        if (canDeleteComment) titles.add(context.getString(R.string.comment_context_menu_delete))
        if (canReportComment) titles.add(context.getString(R.string.hlg_menu_report))
        // In review mode, delete stays only when the comment's name equals the current author's
        // nickname, and a manage entry is appended.
        if (ReviewSettings.getReviewEnabled() && AppEnvironment.isEnabled(MainAppLike.app)) {
            val nickName = AuthorStore.authorLiveData().value?.nickName
            if (name != nickName) {
                titles.remove(context.getString(R.string.comment_context_menu_delete))
            }
            titles.add(context.getString(R.string.comment_context_manage))
        }

        //弹窗监听
        val listener = SheetItemClickListener(
            this,
            context,
            plogCommentMenuClick,
            commentId,
            name,
            commentContent
        )
        // The listener receives the comment's id, name and content so that it can act on whichever
        // entry is tapped.
        HlgSheetDialog(
            context, titles, listener, {}
        ).show()
    }


    /**
     * Wraps HlgDialog with fixed colours; cancelBgColor 0 leaves the cancel button without its own
     * colour value.
     */
    fun showConfirmDialog(
        context: Context,
        titleString: String,
        subTitleString: String,
        confirmString: String,
        clickCallback: () -> Unit
    ) {
        HlgDialog(
            context = context,
            title = titleString,
            subTitle = subTitleString,
            confirmButtonText = confirmString,
            confirmListener = { clickCallback.invoke() },
            bgColor = ContextCompat.getColor(context, R.color.white),//弹窗背景色
            confirmBgColor = ContextCompat.getColor(
                context,
                R.color.color_ff952c
            ),//确认按钮背景
            confirmTextColor = ContextCompat.getColor(context, R.color.black),//确认按钮文字
            cancelBgColor = 0,
            cancelTextColor = ContextCompat.getColor(
                context,
                R.color.color_ff0041
            )
        ).show()
    }

    /**
     * The report page opens only after a successful login, using the video report URL when subBiz
     * is "video" and the comment report URL otherwise.
     */
    fun showReportSheet(activity: FragmentActivity, commentId: String) {
        UserManager.showLoginFragment(activity.supportFragmentManager) { success ->
            if (success) {
                val rUrl = if (subBiz == "video") {
                    AppEnvironment.videoReportUrl(commentId)
                } else {
                    AppEnvironment.commentReportUrl(commentId)
                }
                H5Activity.start(
                    activity,
                    H5Activity.createIntent(
                        rUrl,
                        activity.getString(R.string.hlg_menu_report)
                    )
                )
            }
        }
    }

    /**
     * Confirming runs the review request in viewModelScope and shows a toast that includes title.
     * Failure and crash show the same "_f" text, while success shows the "_t" text.
     */
    fun showReviewDialog(activity: Context, commentId: String, title: String){
        HlgDialog(
            context = activity,
            title = activity.getString(R.string.hlg_review_title, title),
            subTitle = "",
            confirmButtonText = activity.getString(R.string.dialog_confirm),
            bgColor = ContextCompat.getColor(activity, R.color.review_dialog_color),
            confirmBgColor = ContextCompat.getColor(activity, R.color.black),
            confirmTextColor = ContextCompat.getColor(activity, R.color.review_dialog_color),
            cancelBgColor = 0,
            cancelTextColor = ContextCompat.getColor(activity, R.color.color_ff0041),
            confirmListener = {   //管理按钮的回调
                viewModelScope.launch {
                    requestApi(
                        block = {
                            ReviewApi.instance().reviewComment(commentId)
                        },
                        success = {
                            Toast.makeText(activity,activity.getString(R.string.comment_context_menu_report_reported_t,title),Toast.LENGTH_SHORT).show()
                        },
                        failure = { Toast.makeText(activity,activity.getString(R.string.comment_context_menu_report_reported_f,title),Toast.LENGTH_SHORT).show()},
                        crash = { Toast.makeText(activity,activity.getString(R.string.comment_context_menu_report_reported_f,title),Toast.LENGTH_SHORT).show()}
                    )

                }


            }
        ).show()
    }


}
