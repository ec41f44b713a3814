/*
 * Ignores the map it receives and calls changeReviewStatus with the current user id and the
 * condition fixed at construction.
 */
package app.dialog.ui

import app.api.GradeApi
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.GradeResp
import retrofit2.Response

/** GradeDialog 中 gradeResp 的请求：用当前用户和评分条件调用接口 */
class GradeRespRequest(val condition: Int) : suspend (HashMap<*, *>) -> Response<GradeResp>{
    override suspend fun invoke(map: HashMap<*, *>): Response<GradeResp> {
return GradeApi.createService().changeReviewStatus(UserManager.userId, condition)
    }
}
