/*
 * Publishes through the API instead of the UI, then reads the post back through the detail feed
 * API. The request carries a type 3 text card and a type 4 link card plus the content "Early
 * walk", and the test expects the feed's media list to hold them in that order with their text,
 * title and URL.
 */
package com.zensarel.hlg.publish

import app.api.DetailFeedApi
import app.api.PublishApi
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.host.AppDriver
import com.zensarel.hlg.host.Backend
import com.zensarel.hlg.host.Login
import com.zensarel.hlg.model.media.ImageInfo
import com.zensarel.hlg.model.publish.PublishRequestModel
import com.zensarel.hlg.model.publish.publish.PublishInputTextModel
import com.zensarel.hlg.model.publish.publish.PublishLinkModel
import com.zensarel.hlg.model.publish.publish.PublishModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A post published with a text card and a link card keeps them as its text (3) and link (4) media, as the detail page reads them. */
@RunWith(RobolectricTestRunner::class)
class PublishCardsTest {
    @Test
    fun keepsTextAndLinkCards() {
        Backend.start()
        // Comes first, because the detail lookup below passes UserManager.userId.
        Login.logIn(AppDriver(), "13800000046")
        val request = PublishRequestModel(1, listOf(
            PublishModel(3, inputText = PublishInputTextModel("Dawn notes")),
            PublishModel(4, attachLink = PublishLinkModel(ImageInfo(), "https://example.org/dawn", "Dawn guide"))), "Early walk")
        // runBlocking waits for the suspending call, and each !! turns a missing body or work ID
        // into a NullPointerException that fails the test.
        val id = runBlocking { PublishApi.provider.getApi().publishItem(request) }.body()!!.workId!!
        val feed = runBlocking { DetailFeedApi.createService().getFeedDetail(id, UserManager.userId) }.body()!!.data!![0]
        assertEquals("Early walk", feed.content)
        // Keeps types 3 and up in list order, so cards[0] must be the text card and cards[1] the
        // link card.
        val cards = feed.mediaInfoList.filter { it.type >= 3 }
        assertEquals(listOf("Dawn notes", "Dawn guide"), listOf(cards[0].textInfo?.text, cards[1].linkInfo?.title))
        assertEquals("https://example.org/dawn", cards[1].linkInfo?.url)
    }
}
