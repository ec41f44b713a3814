/*
 * Reports a missing file to the failure callback as a Throwable.
 */
package app.media

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.NullFileFailureCoroutine(
    failure: (Throwable) -> Unit
) = failure(Throwable("file is null"))
