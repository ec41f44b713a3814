/*
 * Groups Retrofit calls for red-dot hints: a PUT that updates login info, a POST that clears the
 * follow tab's dot, and GETs for the follow-tab dot and the red button count. None of them take
 * arguments, and each returns the raw Response, so callers check the status and body themselves.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.main.feed.PushHintResp
import com.zensarel.hlg.model.main.feed.ShowDot
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * 红点相关 API
 */
interface RedDotApi {

    /**
     * 更新登录信息
     * @return Response<Unit> 更新结果
     */
    @PUT("profile/v1/logInUpdate")
    suspend fun updateLogInInfo(): Response<Unit>

    /**
     * 消除关注Tab红点
     * @return Response<Unit> 消除结果
     */
    @POST("feed/v1/follow/cleanred")
    suspend fun cleanRedDot(): Response<Unit>

    /**
     * 获取关注Tab红点
     * @return Response<ShowDot> 红点信息
     */
    @GET("feed/v1/follow/reddot")
    suspend fun getRedDot(): Response<ShowDot>

    /**
     * 获取红点按钮数量
     * @return Response<PushHintResp> 红点按钮数量
     */
    @GET("feed/redButtonNum")
    suspend fun getRedButtonNum(): Response<PushHintResp>

    companion object {
        // Each call creates a new proxy from the shared BaseApi Retrofit instance.
        fun getApi(): RedDotApi {
            return BaseApi.retrofitInstance.create(RedDotApi::class.java)
        }
    }
}
