package app.flutter

import app.account.BaseApi
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.message.MessageCardModel
import com.zensarel.hlg.model.message.ProfileAvatarResp
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The message tab's cards (one page, whether more follow, the unread total) and the chat partners' profiles. Each call
 * names the signed-in user (ud), as the network SDK's common parameters (HlgRetrofitParams) do.
 */
interface MessageCardApi {
    @GET("message/v1/cards")
    suspend fun getCards(@Query("pageNo") pageNo: Int, @Query("ud") ud: String = UserManager.currentUserId()): Response<MessageCardResp>

    @FormUrlEncoded
    @POST("message/v1/card/read")
    suspend fun markRead(@Field("type") type: Int, @Field("id") id: String, @Field("ud") ud: String = UserManager.currentUserId()): Response<Unit>

    @FormUrlEncoded
    @POST("message/v1/card/hide")
    suspend fun hide(@Field("type") type: Int, @Field("id") id: String, @Field("ud") ud: String = UserManager.currentUserId()): Response<Unit>

    @FormUrlEncoded
    @POST("message/v1/card/delete")
    suspend fun delete(@Field("type") type: Int, @Field("id") id: String, @Field("ud") ud: String = UserManager.currentUserId()): Response<Unit>

    @GET("message/v1/profiles")
    suspend fun getProfiles(@Query("userIds") userIds: String, @Query("ud") ud: String = UserManager.currentUserId()): Response<ProfileAvatarResp>

    companion object {
        fun getApi(): MessageCardApi = BaseApi.retrofitInstance.create(MessageCardApi::class.java)
    }
}

/** One page of message cards. */
data class MessageCardResp(
    val list: List<MessageCardModel> = emptyList(),
    val hasMore: Boolean = false,
    val unread: Int = 0,
)
