package app.publish.video.binding

import com.kwai.video.editorsdk2.model.nano.EditorSdk2

internal object EditorProjectFactory {
    // The key is not used; an empty project is always returned.
    fun createProject(key: String): EditorSdk2.VideoEditorProject {
        // Each call builds a new project; no instance is ever shared.
        return EditorSdk2.VideoEditorProject()
    }
}
