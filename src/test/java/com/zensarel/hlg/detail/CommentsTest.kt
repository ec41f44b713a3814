package com.zensarel.hlg.detail

import androidx.lifecycle.viewModelScope
import app.detail.comment.CommentViewModelFactory
import app.detail.comment.DetailCommentViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.host.AppDriver
import com.zensarel.hlg.host.Login
import com.zensarel.hlg.host.Backend
import com.zensarel.hlg.ui.scheme.H5Activity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.backend.StandInBackend

/**
 * A post's comments through the app's comment view model and the comment service the start registers
 * (CommentNetInitializer): paging, jumping to one comment, posting and replying, deleting from a comment's menu, read back from the server.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    private val d = AppDriver()

    companion object {
        @BeforeClass @JvmStatic
        fun server() { Backend.start() }
    }

    private fun logIn(phone: String) = Login.logIn(d, phone)

    private fun commentsOf(itemId: String) = CommentViewModelFactory(d.app(), itemId).create(DetailCommentViewModel::class.java)

    /** The post's comment view model with its first page loaded. */
    private fun loadedCommentsOf(itemId: String): DetailCommentViewModel {
        val comments = commentsOf(itemId)
        comments.refreshComments {}
        d.waitFor(800)
        return comments
    }

    /** Posts a comment through the view model: the comment as the list then holds it. */
    private fun postComment(comments: DetailCommentViewModel, content: String): Comment {
        comments.viewModelScope.launch { comments.addComment(content) }
        d.waitFor(1000)
        return comments.comments.value!!.last { it.mContent == content }
    }

    private fun postReply(comments: DetailCommentViewModel, content: String, commentId: String) {
        comments.viewModelScope.launch { comments.addReply(content, commentId) }
        d.waitFor(1000)
    }

    private fun serverComments(itemId: String): List<String> =
        StandInBackend.post("/rest/comment/v1/list", mapOf("objectId" to itemId, "pageSize" to "100"))
            .getAsJsonArray("comments").map { it.asJsonObject.get("content").asString }

    @Test
    fun readsCommentsPageByPageAndJumpsToOne() {
        logIn("13800000002")
        val total = serverComments("40003").size + 21
        val writer = loadedCommentsOf("40003")
        for (i in 1..21) writer.viewModelScope.launch { writer.addComment("note $i") }
        d.waitFor(2500)
        assertEquals(total, serverComments("40003").size)

        val reader = loadedCommentsOf("40003")
        assertEquals(20, reader.comments.value!!.size)
        assertEquals(true, reader.hasMoreData.value)
        assertEquals(total, reader.allCount.value)
        reader.loadNextPage()
        d.waitFor(800)
        assertEquals(total, reader.comments.value!!.size)
        assertEquals(false, reader.hasMoreData.value)

        // The oldest comment is on the second page; jumping to it loads that page.
        val oldest = reader.comments.value!!.last()
        val jumper = commentsOf("40003")
        jumper.locateComment(oldest.mCommentId)
        d.waitFor(800)
        assertTrue(jumper.comments.value!!.any { it.mCommentId == oldest.mCommentId })
        assertFalse(jumper.comments.value!!.any { it.mContent == "note 21" })
    }

    @Test
    fun postsAndRepliesToAComment() {
        logIn("13800000003")
        val vm = loadedCommentsOf("40004")
        val mine = postComment(vm, "nice light")
        assertFalse(mine.mCommentId.startsWith("FAKE"))
        postReply(vm, "thanks", mine.mCommentId)
        val replies = StandInBackend.post("/rest/comment/v1/subList", mapOf("rootCommentId" to mine.mCommentId))
            .getAsJsonArray("comments")
        assertEquals("thanks", replies[0].asJsonObject.get("content").asString)
        assertTrue(serverComments("40004").contains("nice light"))
    }

    /** A reply is in the list loaded again (flat, newest first), quoting the comment it answers. */
    @Test
    fun aReplyIsListedWithItsQuoteWhenReopened() {
        logIn("13800000031")
        val vm = loadedCommentsOf("40005")
        val mine = postComment(vm, "puddle light")
        postReply(vm, "mirror street", mine.mCommentId)
        val again = loadedCommentsOf("40005")
        val reply = again.comments.value!!.first { it.mContent == "mirror street" }
        assertEquals(mine.mCommentId, reply.mReplyToComment.mCommentId)
    }

    private fun openComments(itemId: String) {
        ARouter.getInstance().build("/app/detail").withString("item_id", itemId).navigation(d.app())
        d.settle()
        d.waitFor(1500)
        assertTrue(d.screen(), d.click("commentLayout"))
        d.waitFor(1000)
    }

    /** A long press on another's comment shows its menu; the report entry opens the comment's report page (after the login check). */
    @Test
    fun reportsACommentFromItsMenu() {
        logIn("13800000029")
        val other = StandInBackend.post("/rest/comment/v1/list", mapOf("objectId" to "40001")).getAsJsonArray("comments")
            .map { it.asJsonObject }.first { it.get("content").asString == "Which cafe is this?" }.get("commentId").asString
        openComments("40001")
        assertTrue(d.screen(), d.longClick("Which cafe is this?"))
        assertTrue(d.screen(), d.click(d.app().getString(com.zensarel.hlg.R.string.hlg_menu_report)))
        d.waitFor(500)
        val page = d.top()
        assertTrue(d.screen(), page is H5Activity && page.intent.getStringExtra(H5Activity.KEY_URL)!!.endsWith("commentId=" + other))
    }

    /** A long press on one's own comment offers delete; confirmed, the comment is gone from the list and the server. */
    @Test
    fun deletesOnesOwnCommentFromItsMenu() {
        logIn("13800000030")
        val vm = loadedCommentsOf("40002")
        postComment(vm, "my trail notes")
        openComments("40002")
        assertTrue(d.screen(), d.longClick("my trail notes"))
        assertTrue(d.screen(), d.click(d.app().getString(com.zensarel.hlg.R.string.comment_context_menu_delete)))
        assertTrue(d.screen(), d.click(d.app().getString(com.zensarel.hlg.R.string.dialog_confirm)))
        d.waitFor(1000)
        assertFalse(d.screen(), d.screen().contains("my trail notes"))
        assertFalse(serverComments("40002").contains("my trail notes"))
    }
}
