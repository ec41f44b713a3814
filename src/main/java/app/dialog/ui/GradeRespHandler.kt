/*
 * Stores the response body's graded value through LoginGuard. A failed response has a null body,
 * so nothing is stored, and neither is a null graded value.
 */
package app.dialog.ui

import app.hlg.core.base.LoginGuard
import com.zensarel.hlg.model.GradeResp
import retrofit2.Response

/** GradeDialog 中 gradeResp 的结果处理：把返回的结果记下来 */
class GradeRespHandler() :suspend (Response<GradeResp>) -> Unit{
    override suspend fun invoke(apiResp: Response<GradeResp>) {
        apiResp.body()?.graded?.let {
            LoginGuard.setGradeDone(it)
        }
    }
}
