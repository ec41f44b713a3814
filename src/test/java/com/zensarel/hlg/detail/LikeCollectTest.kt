package com.zensarel.hlg.detail

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import app.common.core.data.DetailTabManager
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.host.AppDriver
import com.zensarel.hlg.host.Login
import com.zensarel.hlg.host.Backend
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.feed.CollectImageButton
import com.zensarel.hlg.ui.components.feed.LikeImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sdk.backend.StandInBackend

/** Liking and collecting a post with the detail page's buttons; the post read again shows the stored state. */
@RunWith(RobolectricTestRunner::class)
class LikeCollectTest {
    private val d = AppDriver()

    companion object {
        @BeforeClass @JvmStatic
        fun server() { Backend.start() }
    }

    private fun logIn(phone: String) = Login.logIn(d, phone)

    private fun post(itemId: String): Feed {
        val tab = DetailTabManager.createDetailTab(itemId, null, d.app())
        for (i in 0 until 30) {
            if (!tab.feeds.value.isNullOrEmpty()) break
            d.waitFor(200)
        }
        return tab.feeds.value!!.first()
    }

    private fun status(itemId: String) =
        StandInBackend.post("/rest/interact/v1/status", mapOf("itemId" to itemId))

    @Test
    fun likesAndCollectsAPostAndReadsTheStoredStateBack() {
        logIn("13800000007")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val feed = post("40006")
        val like = LikeImageButton(host)
        val collect = CollectImageButton(host)
        host.setContentView(android.widget.LinearLayout(host).apply { addView(like); addView(collect) })
        like.bind(feed, null, null)
        collect.bind(feed)

        like.performClick()
        collect.performClick()
        d.waitFor(1500)
        assertEquals(true, status("40006").get("like").asBoolean)
        assertEquals(true, status("40006").get("collect").asBoolean)
        val again = post("40006")
        assertTrue(again.hasDigged && again.hasCollected)
    }

    /** A double tap on a post's image likes the post (the image's gesture listener runs the bottom bar's like). */
    @Test
    fun aDoubleTapOnTheImageLikesThePost() = doubleTapLikes("13800000028", "40005", "detailImage")

    /** Signed in as phone, opens the post and double-taps its view: the server holds the like. */
    private fun doubleTapLikes(phone: String, itemId: String, view: String) {
        logIn(phone)
        ARouter.getInstance().build("/app/detail").withString("item_id", itemId).navigation(d.app())
        d.settle()
        d.waitFor(2500)
        assertTrue(d.doubleTap(view))
        d.waitFor(1500)
        assertEquals(true, status(itemId).get("like").asBoolean)
    }

    /** A double tap on a post's video likes it too (the page's gesture listener reads the page's container), and opens no menu. */
    @Test
    fun aDoubleTapOnTheVideoLikesThePost() {
        doubleTapLikes("13800000032", "40006", "detailVideo")
        assertFalse("a double tap is no long press: " + d.screen(), d.screen().contains("FeedbackDialog"))
    }
}
