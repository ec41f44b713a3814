package com.zensarel.hlg.detail

import app.api.FeedItemDetailApi
import app.common.core.data.DetailTabManager
import com.zensarel.hlg.host.AppDriver
import com.zensarel.hlg.host.Backend
import com.zensarel.hlg.host.Login
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the detail page asks about a post and its list: the post's own download setting, and the next posts of the list it came from. */
@RunWith(RobolectricTestRunner::class)
class DetailAnswersTest {
    private val d = AppDriver()

    companion object {
        @BeforeClass @JvmStatic
        fun server() { Backend.start() }
    }

    @Test
    fun downloadStatusIsThePosts() {
        Login.logIn(d, "13800000044")
        val api = FeedItemDetailApi.getFeedItemDetailService()
        assertEquals(false, runBlocking { api.getFeedItemDetail("40005") }.body()!!.downloadStatus)
        assertEquals(true, runBlocking { api.getFeedItemDetail("40001") }.body()!!.downloadStatus)
    }

    /** Opened from the Follow tab (its tab id "follow"), the detail pages go on with posts of followed users only. */
    @Test
    fun theInnerFlowPagesThroughTheFollowList() {
        Login.logIn(d, "13800000001") // Maple follows Pebble and Juniper
        val tab = DetailTabManager.createItemTab("40006", "follow", d.app())
        d.waitFor(1500)
        val feeds = tab.feedList.value!!
        assertEquals("40006", feeds[0].itemId)
        assertTrue(feeds.map { it.author.userId }.toString(), feeds.size > 1 && feeds.all { it.author.userId in setOf("10002", "10003") })
    }
}
