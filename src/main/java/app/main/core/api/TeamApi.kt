/*
 * Declares one suspend Retrofit GET, built by get() on the task service's Retrofit instance.
 */
package app.main.core.api

import app.account.BaseApi
import com.zensarel.hlg.model.openApi.team.GetProjectConfigResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The feedback project's configuration (title, sections, types, priorities) from the team's tracker.
 */
interface TeamApi {
    companion object {
        fun get(): TeamApi = BaseApi.getTaskRetrofitInstance().create(TeamApi::class.java)
    }

    /**
     * accountId may be null. Retrofit then leaves that query parameter out of the URL.
     */
    @GET("pm/api/no-ba/external/project/config")
    suspend fun fetchTeamService(
        @Query("projectCode") projectCode: String,
        @Query("accountId") accountId: String?
    ): Response<GetProjectConfigResp>
}
