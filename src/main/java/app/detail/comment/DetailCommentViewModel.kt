/*
 * Keeps the comment list of one item for the detail page, paging it through an AsyncPageLoader
 * that is swapped between the normal list loader and a locate loader. Successful loads go to
 * onCommentsLoaded, which publishes the list, the more-data flag and the total, and posts a count
 * event; failures go to onCommentAdded, which writes the message into sendResult. Posting a
 * comment or reply first inserts a placeholder with a FAKE id and raises pendingCount. After the
 * repository call returns, it swaps in the server id. The isLoading flag blocks overlapping page
 * loads, and one of those two handlers has to clear it.
 */
package app.detail.comment

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.CommentRepository
import app.api.requestApi
import app.comment.util.CommentUtils
import app.media.AuthorStore
import app.media.env.AppEnv
import app.base.event.EventBus
import app.base.event.model.CommentCountEvent
import app.base.event.model.CommentRedDotEvent
import app.json.MoshiHolder
import app.review.ReviewSettings
import com.kwai.middleware.imp.AsyncPageLoader
import com.kwai.middleware.imp.CommentManager
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 评论列表的 [androidx.lifecycle.ViewModel]，负责评论的增删改查 */
class DetailCommentViewModel(application: Application, val itemId: String, val subBiz: String) : AndroidViewModel(application) {

    /** 当前使用的评论列表加载器 */
    var commentLoader: AsyncPageLoader<Comment> = CommentManager.get(subBiz).getCommentAsyncLoader(itemId)
    /** 评论总条数 */
    val allCount = MutableLiveData<Int>()
    /** 评论列表状态 */
    val comments = MutableLiveData<MutableList<Comment>>()
    /** 是否还有更多评论 */
    val hasMoreData = MutableLiveData(false)
    /** 发送评论结果 */
    val sendResult = MutableLiveData<String>()
    var indexMap = HashMap<String, Int>()
        private set
    var replyTarget: String? = null
    var sendEnabled = MutableLiveData(false)
        private set
    var replyToId: String? = ""
    var loadingState = MutableLiveData(false)
        private set
    val atList = MutableLiveData(AtList(ArrayList()))
    val draftText = MutableLiveData("")
    val errorMessage = MutableLiveData("")
    /** 本地新增、尚未计入加载器总数的评论数 */
    var pendingCount = 0
    var draftCommentId: String? = null
    val emptyState = MutableLiveData(false)
    /** 数据加载中 */
    private var isLoading = false
    var flagged = false

    /**
     * The counter sits in the companion object, so it is shared by every instance and keeps rising
     * for the life of the process; the first placeholder id is FAKE_COMMENT_ID_10000.
     */
    companion object {
        /** 伪造的评论id */
        private var fakeIdCounter = 10000

        /**
         * 过滤掉非法的@，并删除
         * @param commentStr 评论的内容
         * @param atListWrapper @列表
         * @param postProcess 过滤到非法数据的回调
         * @return 去除非法@后的[AtList]
         */
        fun filterInvalidAts(
            commentStr: String,
            atListWrapper: AtList?,
            postProcess: (() -> Unit)?
        ): AtList? {
            // Set when at least one entry is dropped, so postProcess runs only if the list really
            // changed.
            var needProcess = false
            atListWrapper?.items?.let {
                // The loop walks backwards so that removeAt(index) never shifts the entries still
                // to be checked; dropping index 2 of three entries leaves 0 and 1 where they were.
                for (index in it.size - 1 downTo 0) {
                    val atInfo = it[index]
                    // endIndex is inclusive, hence the +1. For the text "hi @Ann" with start 3 and
                    // end 6, the substring is "@Ann" and nickName "Ann" keeps the entry. A range
                    // past the end of the text makes substring throw, so the catch drops that
                    // entry too.
                    try {
                        //如果这个地方可以正确地区分出@以及后面的UserName
                        val realTag = commentStr.substring(atInfo.startIndex, atInfo.endIndex + 1)
                        //如果@ UserName不相等，删除这个@
                        if (realTag != "@" + atInfo.nickName) {
                            atListWrapper.items.removeAt(index)
                            needProcess = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        atListWrapper.items.removeAt(index)
                        needProcess = true
                    }
                }
            }
            if (needProcess && postProcess != null) {
                postProcess()
            }
            // The same wrapper is returned with its items changed in place. A null wrapper comes
            // back as null and never triggers postProcess.
            return atListWrapper
        }
    }

    /**
     * 加载后续页的数据
     * @param callback 数据加载完毕后的回调
     */
    fun loadNextPage(callback: () -> Unit = {}) {
        // A call made while a load is running returns at once, and its callback is never invoked.
        if (isLoading) return
        isLoading = true
        commentLoader.loadMore(object : AsyncPageLoader.Callback<List<Comment>> {
            override fun onLoaded(data: List<Comment>, noMore: Boolean) {
                // The page is appended to a copy of the current list, so observers receive a new
                // list instance.
                val allComments = this@DetailCommentViewModel.comments.value.orEmpty().toMutableList()
                allComments.addAll(data)
                onCommentsLoaded(allComments, callback)
            }

            override fun onError(throwable: Throwable) {
                // A failed page still goes through onCommentAdded, which clears isLoading and puts
                // the error message into sendResult.
                onCommentAdded(throwable.message.toString(), callback)
            }
        })
    }

    /**
     * 设置评论列表相关的数据，执行回调，更新【isLoading】状态
     * @param allComments 整合后的评论数据
     * @param callback 加载更多后的回调
     */
    private fun onCommentsLoaded(
        allComments: MutableList<Comment>,
        callback: () -> Unit
    ) {
        comments.value = allComments
        // The more-data flag is read from the loader, not from the noMore argument of the
        // callback.
        hasMoreData.value = !commentLoader.noMore()
        // This is the loader's own total, so any pendingCount added by addComment or addReply is
        // overwritten here.
        allCount.value = commentLoader.allCount.toInt()
        EventBus.get().post(CommentCountEvent(itemId, CommentUtils.formatCount(allCount.value)))
        callback()
        // isLoading is cleared only after the callback, so a loadNextPage called from inside the
        // callback is ignored.
        isLoading = false
    }

    /**
     * 结束加载，设置[sendResult]，保证评论列表不为null，并执行回调
     * @param commentId 写入[sendResult]的内容
     * @param callback 回调
     */
    private fun onCommentAdded(commentId: String, callback: () -> Unit) {
        isLoading = false
        sendResult.value = commentId
        // The list is made non-null even on failure, because addComment and addReply insert
        // placeholders only into an existing list.
        if (comments.value == null) {
            comments.value = ArrayList()
        }
        callback()
    }

    /**
     * 重新加载评论
     * @param callback 加载更多后的回调
     */
    private fun reloadComments(callback: () -> Unit) {
        // It does not set isLoading itself; locateComment sets it, and the handlers below clear
        // it.
        pendingCount = 0
        commentLoader.loadMore(object : AsyncPageLoader.Callback<List<Comment>> {
            override fun onLoaded(data: List<Comment>, noMore: Boolean) {
                val currentComments = this@DetailCommentViewModel.comments.value
                if (currentComments.isNullOrEmpty()) {
                    onCommentsLoaded(data.toMutableList(), callback)
                } else {
                    val allComments = data.toMutableList()
                    // Placeholders whose server reply hasn't arrived keep their FAKE ids and are
                    // carried over. Each one is inserted at index 0, so fakes A then B come out as
                    // B, A, followed by the loaded page.
                    for (comment in currentComments) {
                        //如果评论列表中包含伪造评论
                        if (comment.mCommentId.contains("FAKE")) {
                            allComments.add(0, comment)
                        }
                    }
                    onCommentsLoaded(allComments, callback)
                }
            }

            override fun onError(error: Throwable) {
                onCommentAdded(error.message.toString(), callback)
            }
        })
    }

    /**
     * 删除id为[commentId]的评论
     * @param commentId 评论的id
     */
    fun deleteComment(commentId: String) {
        // The repository call runs on the IO dispatcher, and the list is then changed on Main.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                CommentRepository.deleteComment(subBiz, commentId, itemId)
                withContext(Dispatchers.Main) {
                    val currentComments = comments.value.orEmpty().toMutableList()
                    // Every entry with that id is removed, then the list is assigned again to
                    // notify observers.
                    currentComments.removeAll { it.mCommentId == commentId }
                    comments.value = currentComments
                    EventBus.get().post(CommentRedDotEvent(itemId, true))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // The catch runs on IO, so the message is posted to sendResult from a new Main
                // coroutine.
                viewModelScope.launch(Dispatchers.Main) { sendResult.value = e.message.toString() }
            }
        }
    }

    /**
     * 发布评论
     * @param content 评论的内容
     * @param postProcess 评论插入本地列表后的回调
     */
    suspend fun addComment(content: String?, postProcess: (() -> Unit)? = null): Boolean {
        // It must run on the main thread, because it assigns LiveData values directly. The
        // mentions are serialised before they are cleared, so the JSON sent with this comment
        // holds what was typed with it, and the next draft starts empty.
        val atListWrapper = MoshiHolder.getMoshi().adapter(AtList::class.java).toJson(atList.value)
        atList.value?.items = ArrayList()
        return try {
            val fakeCommentId = "FAKE_COMMENT_ID_${fakeIdCounter++}"
            val existingComments = comments.value
            // A placeholder is inserted only once a list exists, but the repository call is made
            // either way.
            if (existingComments != null) {
                existingComments.add(CommentUtils.createComment(itemId, content.orEmpty(), fakeCommentId, null, atListWrapper))
                comments.value = existingComments

                pendingCount += 1
                if (allCount.value != null) {
                    // The shown total is the loader count plus the local posts; with a loader
                    // count of 20 and two posts it reads 22. It changes only if a total was
                    // already published.
                    allCount.value = commentLoader.allCount.toInt() + pendingCount
                }
            }

            // postProcess runs right after the placeholder is inserted, before the network call.
            postProcess?.invoke()
            val serverCommentId = CommentRepository.addComment2(subBiz, content.orEmpty(), itemId, atListWrapper)
            val updatedComments = comments.value
            if (updatedComments != null) {
                // The placeholder is found by its fake id and renamed in place; assigning the list
                // again pushes the change to observers.
                for (comment in updatedComments) {
                    if (comment.mCommentId == fakeCommentId) {
                        comment.mCommentId = serverCommentId
                    }
                }
                comments.value = updatedComments
            }
            EventBus.get().post(CommentRedDotEvent(itemId, true))
            true
        } catch (throwable: Throwable) {
            // A failure puts the message into sendResult and returns false instead of throwing.
            viewModelScope.launch(Dispatchers.Main) { sendResult.value = throwable.message.toString() }
            false
        }
    }

    /**
     * 回复评论
     * @param content 回复的内容
     * @param commentId 被回复评论的id
     * @param postProcess 回复插入本地列表后的回调
     */
    suspend fun addReply(content: String?, commentId: String?, postProcess: (() -> Unit)? = null) =
        try {
            val fakeCommentId = "FAKE_COMMENT_ID_${fakeIdCounter++}"
            var newComment: Comment? = null
            val existingComments = comments.value
            if (existingComments != null) {
                // The reply placeholder is built from the parent comment. If several entries share
                // that id the last one wins, and if none matches nothing is inserted.
                for (existingComment in existingComments) {
                    if (existingComment.mCommentId == commentId) {
                        newComment = CommentUtils.createComment(itemId, content.orEmpty(), fakeCommentId, existingComment)
                    }
                }
                newComment?.let { existingComments.add(it) }
                comments.value = existingComments

                pendingCount += 1
                if (allCount.value != null) {
                    allCount.value = commentLoader.allCount.toInt() + pendingCount
                }
            }

            postProcess?.invoke()

            // A null parent id is sent as an empty string. Replies carry no mention list.
            val newServerCommentId = CommentRepository.replyComment2(subBiz, content.orEmpty(), itemId, commentId.orEmpty())
            val updatedComments = comments.value
            if (updatedComments != null) {
                for (comment in updatedComments) {
                    if (comment.mCommentId == fakeCommentId) {
                        comment.mCommentId = newServerCommentId
                    }
                }
                comments.value = updatedComments
            }
            EventBus.get().post(CommentRedDotEvent(itemId, true))
            true
        } catch (throwable: Throwable) {
            viewModelScope.launch(Dispatchers.Main) { sendResult.value = throwable.message.toString() }
            false
        }

    /**
     * 定位到id为[commentId]的评论
     * @param commentId 评论的id
     * @param postProcess 评论定位后的回调
     */
    fun locateComment(commentId: String?, postProcess: () -> Unit = {}) {
        if (commentId == null) return
        if (isLoading) return
        // isLoading is set here and cleared by the handlers of reloadComments.
        isLoading = true
        // The locate loader replaces the current one, so later loadNextPage calls page through it
        // until refreshComments installs a list loader again.
        commentLoader = CommentManager.get(subBiz).getLocateAsyncLoader(itemId, commentId)
        reloadComments(postProcess)
    }

    /**
     * 刷新评论数据
     * @param postProcess 评论加载完毕后的回调
     */
    fun refreshComments(postProcess: () -> Unit) {
        // The new loader is adopted only on success, so a failed refresh keeps the old loader and
        // list.
        val commentAsyncLoader = CommentManager.get(subBiz).getCommentAsyncLoader(itemId)
        commentAsyncLoader.loadMore(object : AsyncPageLoader.Callback<List<Comment>> {
            override fun onLoaded(data: List<Comment>, noMore: Boolean) {
                commentLoader = commentAsyncLoader
                // The empty state is set only when the first page is empty and the loader also
                // reports no more pages.
                emptyState.value = data.isEmpty() && commentAsyncLoader.noMore()
                // Unlike reloadComments, this replaces the whole list, so local placeholders are
                // not kept.
                onCommentsLoaded(data.toMutableList(), postProcess)
            }

            override fun onError(throwable: Throwable) {
                onCommentAdded(throwable.message.toString(), postProcess)
            }
        })
    }

    /**
     * 清除评论红点
     */
    fun submitReply() {
        requestApi(block = {
            CommentRepository.clearCommentRedDot(subBiz, itemId)
        })
    }

    /**
     * 清除分组评论红点
     */
    fun submitComment() {
        requestApi(block = {
            CommentRepository.clearGroupCommentRedDot(subBiz, itemId)
        })
    }

    /**
     * 清空草稿数据
     */
    fun clearDraft() {
        draftText.value = ""
        draftCommentId = null
    }

    /**
     * 展示评论的系统弹窗
     * @param context 上下文
     * @param commentId 评论的id
     * @param nickname 评论用户的昵称
     * @param canDelete 评论是否允许被删除
     * @param deleteCallback 删除评论
     */
    fun showCommentMenu(
        context: Context,
        commentId: String,
        nickname: String,
        canDelete: Boolean,
        deleteCallback: ((String, String) -> Unit)?
    ) {

        // The second entry is delete when canDelete is true, and report otherwise.
        val menuOptions = mutableListOf(
            context.getString(R.string.base_copy),
            if (canDelete) context.getString(R.string.hlg_menu_delete) else context.getString(R.string.hlg_menu_report)
        )

        // 审核模式下只有自己的评论可以删除，并追加审核删除选项
        if (ReviewSettings.getReviewEnabled() && AppEnv.isReviewer(MainAppLike.appContext())) {
            val name = AuthorStore.authorLiveData().value?.nickName
            if (nickname != name) {
                // The entry is removed by its text, and only when the comment's nickname differs
                // from the current author's nickname.
                menuOptions.remove(context.getString(R.string.hlg_menu_delete))
            }
            menuOptions.add(context.getString(R.string.hlg_review))
        }

        // 创建一个菜单
        HlgSheetDialog(
            context,
            menuOptions,
            { _, _, text ->
                    when (text) {
                        // Actions are matched by the tapped text, so the menu strings must stay
                        // distinct from one another.
                        context.getString(R.string.base_copy) -> {
                            // 复制评论
                            val clipboardManager =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // It copies the comment id, not the comment text, under the clip label
                            // shown.
                            clipboardManager.setPrimaryClip(
                                ClipData.newPlainText(
                                    "wink",
                                    commentId
                                )
                            )
                        }
                        context.getString(R.string.hlg_menu_delete) -> {
                            // Deleting from the menu is handed to the caller, which receives the
                            // id and the nickname.
                            deleteCallback?.invoke(commentId, nickname)
                        }
                        context.getString(R.string.hlg_menu_report) -> {
                            showReportDialog(context, commentId)
                        }
                        context.getString(R.string.hlg_review) -> {
                            // 弹出审核删除对话框
                            showDeleteDialog(context, commentId, nickname)
                        }
                    }
            },
            {}).show()
    }

    /**
     * 展示举报评论的弹窗
     * @param context 上下文
     * @param commentId 评论的id
     */
    fun showReportDialog(
        context: Context,
        commentId: String
    ) {
        HlgDialog(context, context.getString(R.string.inform_against_comment), context.getString(R.string.inform_against_tip), context.getString(R.string.hlg_menu_report),
            null, context.getString(R.string.dialog_cancel), ContextCompat.getColor(context, R.color.black_opacity_60),
            ContextCompat.getColor(context, R.color.white_opacity_20),
            ContextCompat.getColor(context, R.color.grey_500), 0,
            ContextCompat.getColor(context, R.color.grey_800),
            {
                    // The context has to be a FragmentActivity here, because the report goes
                    // through the login flow.
                    requireLogin(context as FragmentActivity, commentId)
            }, {
            }).show()
    }

    /**
     * 展示审核删除评论的弹窗
     * @param context 上下文
     * @param commentId 评论的id
     * @param nickname 用户的昵称
     */
    fun showDeleteDialog(
        context: Context,
        commentId: String,
        nickname: String
    ) {
        HlgDialog(context, context.getString(R.string.hlg_review_title, nickname), "", context.getString(R.string.dialog_confirm),
            null, context.getString(R.string.dialog_cancel), ContextCompat.getColor(context, R.color.red_500),
            ContextCompat.getColor(context, R.color.grey_500),
            ContextCompat.getColor(context, R.color.red_500), 0, ContextCompat.getColor(context, R.color.grey_800),
            {
                    // Confirming calls deleteComment directly, not the deleteCallback used by the
                    // menu's delete entry.
                    deleteComment(commentId)
            }, {
            }).show()
    }

    /**
     * 登录后举报id为[commentId]的评论
     */
    fun requireLogin(lifecycleOwner: FragmentActivity, commentId: String) {
        val supportFragmentManager = lifecycleOwner.supportFragmentManager
        // The report request is made inside the callback passed to showLoginFragment.
        UserManager.showLoginFragment(supportFragmentManager) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    CommentRepository.reportComment(subBiz, commentId, itemId)
                } catch (e: Throwable) {
                    // A failed report is only printed, and the user gets no message.
                    e.printStackTrace()
                }
            }
        }
    }
}
