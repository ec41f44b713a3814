/*
 * Singleton that returns a new, empty VideoEditorProject on each call, so callers never share one
 * instance.
 */
package app.publish.video.attach

import com.kwai.video.editorsdk2.model.nano.EditorSdk2

object EditorProjectFactory {
    fun createProject(key: String): EditorSdk2.VideoEditorProject {
        return EditorSdk2.VideoEditorProject()
    }
}
