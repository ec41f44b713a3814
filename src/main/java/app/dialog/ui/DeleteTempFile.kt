/*
 * Deletes the wrapped file when run as a suspend coroutine block, and does nothing if the file is
 * already gone.
 */
package app.dialog.ui

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**  saveVideoToGallery 中删除用过的文件 */
class DeleteTempFile(val file:File) : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        if (file.exists()) file.delete()
    }

}
