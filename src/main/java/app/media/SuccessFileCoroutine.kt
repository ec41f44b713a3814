/*
 * Passes the file unchanged to the success callback.
 */
package app.media

import kotlinx.coroutines.CoroutineScope
import java.io.File

suspend fun CoroutineScope.SuccessFileCoroutine(
    success: (File) -> Unit,
    file: File,
) = success(file)
