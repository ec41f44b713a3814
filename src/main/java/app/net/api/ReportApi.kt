/*
 * Declares a POST endpoint that sends a list of ReportModel as the request body; getService needs
 * ApiClient.init called first.
 */
package app.net.api

import com.pelnovik.tristana.data.ReportModel
import retrofit2.Response as A
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

interface ReportApi {

    @o_2("metrics/client/es")
    suspend fun uploadReports(@a_2 params: List<ReportModel>): A<Void>

    companion object {
        fun getService(): ReportApi = ApiClient.retrofitInstance.create(ReportApi::class.java)
    }
}
