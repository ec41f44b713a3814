/*
 * Copies the response body's syncStatus into errorCode, writing null when the body is absent.
 */
package app.setting.account

import com.zensarel.hlg.model.account.KwaiSyncResp
import retrofit2.Response as E

/** 快手同步状态观察块 */
internal fun E<KwaiSyncResp>.observeKwaiSyncStatus(viewModel: AccountViewModel) {
    viewModel.errorCode.value = this.body()?.syncStatus
}
