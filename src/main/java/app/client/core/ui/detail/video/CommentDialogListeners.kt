package app.client.core.ui.detail.video

import android.graphics.Canvas
import android.view.View
import android.widget.EdgeEffect
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.core.R
import app.drag.DragListener
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

/** The comment list draws no glow at its edges (the dialog drags to close instead). */
class CommentEdgeEffectFactory(private val dialog: VideoCommentDialog) : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
        object : EdgeEffect(view.context) {
            override fun draw(canvas: Canvas): Boolean = false
        }.apply { setSize(0, 0) }
}

/**
 * The list stacks from the end, so older comments sit above: reaching the first item loads the
 * next page while there is one.
 */
class CommentScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val dialog: VideoCommentDialog
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager.findFirstVisibleItemPosition() == 0 && dialog.commentViewModel.hasMore.value == true) {
            dialog.commentViewModel.loadMore()
        }
    }
}

/** Dragging the dialog down fades its mask; a drag past the threshold closes it. */
class DragCloseListener(private val dialog: VideoCommentDialog) : DragListener {
    override fun onDragStart() {}

    override fun onDrag(newPercent: Float) {
        dialog.requireView().findViewById<FrameLayout>(R.id.commentMask).alpha = 1 - newPercent
    }

    override fun close() {
        dialog.dismiss()
    }
}

/** With no comments the list is hidden (the input row stays). */
class EmptyStateObserver(private val dialog: VideoCommentDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).visibility =
            if (value) View.INVISIBLE else View.VISIBLE
    }
}

/** While comments load, the list shows its loading row. */
class LoadingStateObserver(private val dialog: VideoCommentDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        dialog.videoCommentController.showRefresh = value
    }
}

/** The reminder bar jumps to the comment the dialog was opened for, then goes away. */
class ReminderClickListener(private val dialog: VideoCommentDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
        dialog.scrollToComment(list, dialog.commentViewModel.draftContent)
        dialog.requireView().findViewById<FrameLayout>(R.id.commentReminder).visibility = View.GONE
        dialog.updateListTopMargin()
    }
}

/** Once the list is laid out, it jumps to the comment the dialog was opened for (once). */
class ScrollOnLayoutChangeListener(private val dialog: VideoCommentDialog) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        dialog.scrollToComment(v as EpoxyRecyclerView, dialog.commentViewModel.draftContent)
    }
}

/** After the next layout the list scrolls to the comment being replied to (once). */
class ScrollToCommentListener(private val dialog: VideoCommentDialog, private val commentId: String) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        dialog.scrollToComment(v as EpoxyRecyclerView, commentId)
    }
}

/** A tap above the dialog's panel closes it. */
class TopPaddingClickListener(private val dialog: VideoCommentDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
