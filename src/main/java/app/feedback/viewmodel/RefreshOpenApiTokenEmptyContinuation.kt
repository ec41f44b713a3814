/*
 * Accepts an empty refresh response without touching any view-model state.
 */
package app.feedback.viewmodel

internal class RefreshOpenApiTokenEmptyContinuation {
    suspend operator fun invoke(response: retrofit2.Response<*>) {
        // 请求成功
    }
}
