package app.base

import android.content.Context
import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.Feed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Sends the "not interested" feedback of a post's feedback dialog: type 1 for the post's author,
 * 2 for the post itself; mode is the dialog's form (1 the small-screen one). The dialog goes on
 * whatever the answer, so a failed call is only dropped.
 */
object FeedbackReporter {
    interface FeedbackApi {
        @FormUrlEncoded
        @POST("miniapp/feed/v1/uninterest")
        suspend fun uninterest(
            @Field("itemId") itemId: String,
            @Field("authorId") authorId: String,
            @Field("type") type: Int,
            @Field("mode") mode: Int
        ): Response<ResponseBody>
    }

    fun report(context: Context, feed: Feed, type: Int, mode: Int) {
        MainScope().launch {
            try {
                withContext(Dispatchers.IO) {
                    BaseApi.retrofitInstance.create(FeedbackApi::class.java)
                        .uninterest(feed.itemId, feed.author.userId, type, mode)
                }
            } catch (e: Exception) {
            }
        }
    }
}
