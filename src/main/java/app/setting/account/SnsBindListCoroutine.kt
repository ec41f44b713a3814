/*
 * Loads the bind list into bindListResult; any throw leaves it unchanged and posts the exception
 * message.
 */
package app.setting.account

import app.api.AccountApi

/** 获取绑定列表 */
internal suspend fun AccountViewModel.fetchSnsBindList() {
    try {
        val result = AccountApi.fetchBindList()
        bindListResult.value = result
    } catch (e: Throwable) {
        errorMessage.value = e.message
    }
}
