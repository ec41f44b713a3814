package app.debug.dialog

import app.api.DebugApi
import com.zensarel.hlg.model.debug.DebugResp
import com.zensarel.hlg.ui.components.debug.DebugDialog
import retrofit2.Response as ApiResponse

/**
 * 调试信息加载器
 */
class DebugInfoLoader(private val dialog: DebugDialog) : suspend (HashMap<*, *>) -> ApiResponse<DebugResp> {

    /**
     * 加载调试信息
     */
    override suspend fun invoke(params: HashMap<*, *>): ApiResponse<DebugResp> {
        // params is ignored. The request uses only the dialog's type, userId and itemId, read
        // when it is called.
        return DebugApi.getApi().showMsg(
            dialog.type,
            dialog.userId,
            dialog.itemId
        )
    }
}
