/*
 * Declares a Retrofit service that posts an AddTaskModel as the JSON body to create a task; get an
 * instance through createApi before calling createTask.
 */
package app.api

import app.account.BaseApi
import com.zensarel.hlg.model.openApi.team.AddTaskModel
import com.zensarel.hlg.model.openApi.team.AddTaskResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 创建任务接口
 */
interface AddTaskApi {

    companion object {
        fun createApi(): AddTaskApi {
            // Builds from the task-specific Retrofit instance rather than
            // BaseApi.retrofitInstance.
            return BaseApi.getTaskRetrofitInstance().create(AddTaskApi::class.java)
        }
    }

    /**
     * 创建任务
     */
    @POST("pm/api/no-ba/external/task/create")
    suspend fun createTask(
        @Body task: AddTaskModel
    ): Response<AddTaskResp>
}
