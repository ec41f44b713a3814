/*
 * Loads error data for a page, setting the loading flag only for refresh type 0 and clearing it
 * once getData returns.
 */
package app.errormanager

suspend fun ErrorManagerViewModel.errorDataLoad(
    refreshType: Int?,
    pageNum: Int?
) {
    hasMore.value = false
    when (refreshType) {
        0 -> loading.value = true
        else -> loading.value = false
    }
    getData(pageNum, refreshType)
    loading.value = false
}
