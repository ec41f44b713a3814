/*
 * This is a one-shot callback. After the comment controller's next model build finishes, it
 * unregisters itself and asks the chat activity to bind comment layout changes.
 */
package app.hashtag

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

/**
 * 聊天模型构建完成监听器
 */
class ChatModelBuildListener(private val parent: VideoCommentsObserver) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        parent.controller.removeModelBuildListener(this)
        parent.activity.bindCommentLayoutChanges()
    }
}
