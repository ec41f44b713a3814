/*
 * Passes the throwable unchanged to the failure callback.
 */
package app.media

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.FailureCoroutine(
    failure: (Throwable) -> Unit,
    throwable: Throwable
) = failure(throwable)
