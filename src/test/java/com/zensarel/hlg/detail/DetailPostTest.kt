package com.zensarel.hlg.detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.common.core.data.DetailTabManager
import app.detail.ui.FeedItemDetailViewModel
import app.comment.CommentLauncher
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog
import com.zensarel.hlg.ui.detail.cue.AtActivity
import org.robolectric.shadows.ShadowToast
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.host.AppDriver
import com.zensarel.hlg.host.Login
import com.zensarel.hlg.host.Backend
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.FollowButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sdk.backend.StandInBackend

/**
 * A post's detail: its like count, likers and download permission (the item detail the image and
 * video pages load), following its author from the detail header, and commenting (an empty comment is refused;
 * an @mention is picked from the friend list).
 */
@RunWith(RobolectricTestRunner::class)
class DetailPostTest {
    private val d = AppDriver()

    companion object {
        @BeforeClass @JvmStatic
        fun server() { Backend.start() }
    }

    private fun logIn(phone: String) = Login.logIn(d, phone)

    @Test
    fun showsTheLikeCountLikersAndWhetherDownloadIsAllowed() {
        logIn("13800000004")
        val detail = FeedItemDetailViewModel(d.app())
        detail.loadDetail("40001")
        d.waitFor(1500)
        val server = StandInBackend.post("/rest/feed/v1/itemDetail", mapOf("itemId" to "40001"))
        val shown = detail.getDetail().value!!
        assertEquals(server.get("likeNum").asString, shown.likeNum)
        assertEquals(listOf("Pebble", "Juniper"), shown.authorList.map { it.nickName })
        assertTrue(shown.downloadStatus)
    }

    @Test
    fun followsAndUnfollowsTheAuthorFromTheHeader() {
        logIn("13800000005")
        val feed = post("40002")
        val author = feed.author
        // The author's relation as the feed lists it (the pages that list a user post it).
        EventBus.get().post(FollowEvent(author.userId, app.follow.model.FollowStatus(author.followStatus, author.followMeStatus)))

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val header = ARouter.getInstance().build("/app/detail/wrapper/header/author")
            .withObject("feed", feed).withInt("position", 0).navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, header).commitNow()
        val follow = header.requireView().findViewById<FollowButton>(com.zensarel.hlg.R.id.follow)
        assertEquals(View.VISIBLE, follow.visibility)

        follow.performClick()
        d.waitFor(1500)
        assertEquals(1, relation(author.userId))
        follow.performClick()
        d.waitFor(1500)
        assertEquals(0, relation(author.userId))
    }

    /** The post as the detail page's tab loads it (the app's own feed request). */
    private fun post(itemId: String): Feed {
        val tab = DetailTabManager.createDetailTab(itemId, null, d.app())
        for (i in 0 until 30) {
            if (!tab.feeds.value.isNullOrEmpty()) break
            d.waitFor(200)
        }
        return tab.feeds.value!!.first()
    }

    private fun relation(userId: String): Int =
        StandInBackend.post("/rest/relation/v1/status", mapOf("targetUserId" to userId))
            .get("followStatus").asInt

    @Test
    fun commentDialogRefusesAnEmptyComment() {
        logIn("13800000006")
        val feed = post("40004")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommentLauncher.showCommentDialog(host.supportFragmentManager, feed, null, 0) {}
        d.waitFor(1500)
        val dialog = host.supportFragmentManager.findFragmentByTag("/app/detail/comment/dialog") as VideoCommentDialog
        val before = serverComments("40004")

        dialog.sendComment("   ", "")
        d.waitFor(1000)
        assertEquals(before, serverComments("40004"))
        assertTrue("${ShadowToast.getTextOfLatestToast()}", ShadowToast.showedToast(host.getString(2131820654)))
    }

    @Test
    fun postsACommentWithAMentionPickedFromTheFriendList() {
        logIn("13800000047")
        // Pebble is among the people one follows, whom the @ picker (/app/at) lists.
        StandInBackend.post("/rest/relation/v1/follow", mapOf("targetUserId" to "10002"))
        ARouter.getInstance().build("/app/detail").withString("item_id", "40002").navigation()
        for (i in 0 until 20) { if (d.find("commentLayout") != null) break; d.waitFor(250) }
        // The comment button opens the comment list with its input dialog (the post has no comments yet); the
        // dialog's field asks for the keyboard, a typed @ opens the picker, and send hides the keyboard, which sends.
        assertTrue(d.click("commentLayout"))
        d.waitFor(1000)
        assertTrue(d.type("inputComment", "nice @"))
        d.waitFor(1500)
        assertTrue(d.screen(), d.top() is AtActivity)
        assertTrue(d.screen(), d.click("Pebble"))
        d.waitFor(1500)
        assertTrue(d.screen(), d.click("commentSend"))
        d.waitFor(2000)
        val sent = StandInBackend.post("/rest/comment/v1/list", mapOf("objectId" to "40002", "pageSize" to "100"))
            .getAsJsonArray("comments").map { it.asJsonObject }.first { it.get("content").asString == "nice @Pebble " }
        assertTrue(sent.get("extParams").asString, sent.get("extParams").asString.contains("10002"))
        assertTrue(d.screen(), d.find("nice @Pebble ") != null)
    }

    private fun serverComments(itemId: String): List<String> =
        StandInBackend.post("/rest/comment/v1/list", mapOf("objectId" to itemId, "pageSize" to "100"))
            .getAsJsonArray("comments").map { it.asJsonObject.get("content").asString }
}
