/*
 * Plays a looping preview inside this texture view, built either from a project key or from a file
 * path. Both play methods store the request and an error callback, then startPlayback releases any
 * earlier player and attaches a new one. setActivityLifecycle ties the player to a lifecycle: on
 * resume it is attached again, on pause it is detached, and on destroy it is released.
 */
package com.zensarel.hlg.ui.publish.video

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.kwai.video.clipkit.ClipPreviewPlayer
import com.kwai.video.clipkit.log.ClipEditExtraInfo
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.PreviewTextureView
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import app.publish.video.attach.ClipEditLogger
import app.publish.video.attach.EditorProjectFactory

class PublishVideoPathPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PreviewTextureView(context, attrs) {

    private var clipPlayer: ClipPreviewPlayer? = null

    private var filePath: String? = null

    private var projectKey: String? = null

    private lateinit var sessionId: String

    private lateinit var creationId : String

    private lateinit var error: () -> Unit

    fun playByKey(
        key: String,
        sessionId: String,
        creationId: String,
        error: () -> Unit
    ) {
        this.projectKey = key
        this.sessionId = sessionId
        this.creationId = creationId
        this.error = error
        startPlayback()
    }

    fun playByPath(
        path: String,
        sessionId: String,
        creationId: String,
        error: () -> Unit
    ) {
        this.filePath = path
        this.sessionId = sessionId
        this.creationId = creationId
        this.error = error
        startPlayback()
    }

    fun setActivityLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                this@PublishVideoPathPlayer.onResume()
                clipPlayer?.let {
                    this@PublishVideoPathPlayer.setPreviewPlayer(it)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                this@PublishVideoPathPlayer.onPause()
                this@PublishVideoPathPlayer.setPreviewPlayer(null)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Removing the observer stops later events from reaching it. The view is then
                // detached from the player before release.
                lifecycle.removeObserver(this)
                this@PublishVideoPathPlayer.onPause()
                this@PublishVideoPathPlayer.setPreviewPlayer(null)
                clipPlayer?.release()
                this@PublishVideoPathPlayer.onPause()
            }
        })
    }

    private fun startPlayback() {
        // The old player is detached from the view before it is released, so the view never draws
        // through a released player.
        clipPlayer?.let {
            setPreviewPlayer(null)
            it.release()
        }
        clipPlayer = ClipPreviewPlayer(context)
        clipPlayer?.let {
            try {
                // A stored key takes priority. If the factory returns null for it, the project is
                // built from filePath instead.
                val key = projectKey
                if (key == null) {
                    it.mProject = EditorSdk2Utils.createProjectWithFile(filePath!!)
                } else {
                    it.mProject =
                        EditorProjectFactory.createProject(key)
                            ?: EditorSdk2Utils.createProjectWithFile(filePath!!)
                }
            } catch (e: Exception) {
                // A failed creation is only printed. The null check below is what turns a missing
                // project into a call to the error callback.
                e.printStackTrace()
            }
            // Returning here leaves the new player created but neither attached nor playing.
            if (it.mProject == null) {
                error.invoke()
                return
            }
            val extraInfo = ClipEditExtraInfo().apply {
                page = "VIDEO_RELEASE"
            }
            ClipEditLogger.logExtraInfo(extraInfo)
            it.setSessionId(
                sessionId,
                extraInfo
            )
            // Margin and padding are set to opaque black (every channel 0, alpha 1) before
            // updateProject, so the colours are part of the applied project.
            it.mProject.marginColor = EditorSdk2.Color().apply {
                red = 0f
                green = 0f
                blue = 0f
                alpha = 1f
            }
            it.mProject.paddingColor = EditorSdk2.Color().apply {
                red = 0f
                green = 0f
                blue = 0f
                alpha = 1f
            }
            try {
                it.updateProject()
            } catch (e1: Exception) {
                e1.printStackTrace()
                // Unlike project creation, a failure to apply the project is rethrown to whoever
                // called the play method.
                throw RuntimeException(e1)
            }
            it.setLoop(true)
            setPreviewPlayer(it)
            it.play()
        }

    }
}
