package app.main.core.api

import app.account.BaseApi
import com.zensarel.hlg.model.openApi.team.GetFieldsResp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The extra form fields of a feedback module (find stage, recurrence probability) from the team's tracker.
 */
interface FieldsApi {
    companion object {
        fun get(): FieldsApi = BaseApi.getTaskRetrofitInstance().create(FieldsApi::class.java)
    }

    @GET("pm/api/no-ba/external/fields")
    suspend fun fetchFieldList(
        @Query("module") module: String,
        @Query("accountId") accountId: String?
    ): Response<GetFieldsResp>
}
