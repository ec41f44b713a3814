/*
 * Saves the file at the completion animation's filePath to the gallery through the dialog.
 */
package app.download.dialog

class DownloadPathRunnable(val listener: CompleteAnimListener) : Runnable {
    override fun run() {
        listener.parent.parent.dialog.saveVideoToGallery(listener.parent.parent.filePath)
    }
}
