/*
 * Passes isRequest unchanged to the result callback.
 */
package app.media

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.SaveResultCoroutine(
    resultCallback: (Boolean) -> Unit,
    isRequest: Boolean
) = resultCallback(isRequest)
