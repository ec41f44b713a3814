package com.zensarel.hlg.hashtag

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.host.AppDriver
import com.zensarel.hlg.host.Login
import com.zensarel.hlg.host.Backend
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity
import com.zensarel.hlg.profile.ProfilePageTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.backend.StandInBackend

/** The hashtag chatroom: a member sends a message, replies to it and deletes it (the input dialog's result drives the page). */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and, through
     * AppDriver's constructor, a fresh app start.
     */
    private val d = AppDriver()

    companion object {
        @BeforeClass @JvmStatic
        fun server() { Backend.start() }
    }

    private fun logIn(phone: String) = Login.logIn(d, phone)

    /**
     * Asks for up to 100 comments of the group and keeps only their content strings, in the order
     * the server returns them.
     */
    private fun serverMessages(groupId: String): List<String> =
        StandInBackend.post("/rest/comment/v1/list", mapOf("objectId" to groupId, "pageSize" to "100"))
            .getAsJsonArray("comments").map { it.asJsonObject.get("content").asString }

    /** A reply in a hashtag's chatroom comes as the room's card on the message tab; opening the room (its page's chat
     *  button) marks the replies there read (group/v1/clearComment), not those on a post. */
    @Test
    fun aReplyInTheRoomIsItsCardUntilTheRoomIsOpened() {
        logIn("13800000043")
        val inRoom = StandInBackend.post("/rest/comment/v1/add", mapOf("objectId" to "chat_20001", "content" to "Morning all")).get("commentId").asString
        val onPost = StandInBackend.post("/rest/comment/v1/add", mapOf("objectId" to "40002", "content" to "Lovely ridge")).get("commentId").asString
        // another member answers both (signed in as that member), the room's last: its card comes first
        val replies = listOf(onPost, inRoom).map {
            // Backend.as sends the reply signed in as the other member; the ids come back in the
            // order of listOf(onPost, inRoom).
            com.zensarel.hlg.host.Backend.`as`("13800000003", "rest/comment/v1/reply", "replyToCommentId", it, "content", "Hi").get("commentId").asString
        }
        ARouter.getInstance().build("/app/main").navigation(d.app())
        d.waitFor(2500)
        // Denies any pending permission request; when none is pending, this call does nothing and
        // returns false.
        d.answerPermissions(false)
        d.click("messageTab")
        d.waitFor(2000)
        assertTrue(d.screen(), d.screen().contains("#commentTitle \"Daily\"") && d.screen().contains("#badgeView \"2\""))
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20001").navigation(d.app())
        d.settle()
        d.waitFor(1500)
        d.click("chatButton")
        d.waitFor(1500)
        // Maps each type-5 notice's object id to its read flag; replies[0], the reply on the post,
        // must stay unread, and replies[1], the room's, must be marked read by opening the room.
        val read = StandInBackend.post("/rest/notice/v1/list", mapOf("type" to "5")).getAsJsonArray("list")
            .associate { it.asJsonObject.get("objectId").asString to it.asJsonObject.get("read").asBoolean }
        assertEquals(read.toString(), listOf(false, true), replies.map { read[it] })
    }

    @Test
    fun sendsRepliesToAndDeletesAMessage() {
        logIn("13800000006")
        ARouter.getInstance().build("/app/chatroom").withString("group_id", "20002")
            .withString("group_name", "Outdoors").withString("group_member_count", "1").navigation(d.app())
        d.settle()
        d.waitFor(1500)
        val chat = d.top() as HashTagChatActivity
        assertTrue(d.screen(), d.screen().contains("#hashtagTitle \"Outdoors\""))
        // the header on top, in the band above the comments
        val (title, list) = listOf("hashtagTitle", "commentRecyclerView").map { IntArray(2).also { at -> d.find(it).getLocationOnScreen(at) }[1] }
        assertTrue("$title $list", title + d.find("hashtagTitle").height <= list)

        // Feeds the input dialog's result straight to the activity; with need_send it sends, while
        // the next call, which has no need_send, only records the reply target.
        chat.handleIntentExtras(Intent().putExtra("comment", "Hello room").putExtra("need_send", true))
        d.waitFor(1500)
        assertTrue(d.screen(), d.screen().contains("Hello room"))
        assertTrue(serverMessages("20002").contains("Hello room"))

        // last picks the newest local message with that text; !! throws if the comments LiveData
        // holds no value yet.
        val id = chat.commentViewModel.comments.value!!.last { it.mContent == "Hello room" }.mCommentId
        chat.handleIntentExtras(Intent().putExtra("comment", "Welcome").putExtra("reply_id", id).putExtra("reply_to", "Hello room"))
        assertEquals(id, chat.commentViewModel.replyTargetId)
        // This call carries need_send but no reply_id, so the test expects the target recorded by
        // the call before it to turn the send into a reply.
        chat.handleIntentExtras(Intent().putExtra("comment", "Welcome").putExtra("need_send", true))
        d.waitFor(1500)
        val replies = StandInBackend.post("/rest/comment/v1/subList", mapOf("rootCommentId" to id)).getAsJsonArray("comments")
        assertEquals("Welcome", replies[0].asJsonObject.get("content").asString)

        chat.commentViewModel.deleteComment(id)
        d.waitFor(1500)
        assertFalse(serverMessages("20002").contains("Hello room"))
        assertFalse(chat.commentViewModel.comments.value!!.any { it.mCommentId == id })
    }

    /** A message's reply button asks for the reply with its author's name in the hint. */
    @Test
    fun repliesUnderTheAuthorsName() {
        logIn("13800000001")
        ARouter.getInstance().build("/app/hashtag").withString("hashtag_id", "20001").navigation(d.app())
        d.settle()
        d.waitFor(1500)
        d.click("chatButton")
        d.waitFor(1500)
        d.click("commentReply")
        d.waitFor(1000)
        // The hint names the author of whichever reply button find reaches first, so either of two
        // members' names is accepted.
        assertTrue(d.screen(), Regex("#inputComment \"hint: Upline reply comment(Pebble|Juniper)\"").containsMatchIn(d.screen()))
    }
}
