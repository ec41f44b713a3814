/*
 * Accepts a File and ignores it, serving as a no-op callback.
 */
package app.media

import java.io.File

object FileConsumer: Function1<File, Unit> {
    override fun invoke(it: File) {
    }
}
