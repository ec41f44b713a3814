/*
 * Shows the progress and outcome of a publish as an overlay that follows the shared store. Two
 * subscribers are registered in the constructor. One copies the store's progress into the progress
 * bar. The other switches which of the progress bar, success label and error label is visible as
 * the publish state type changes. A success queues a hide of the container five seconds later, and
 * a new start cancels that pending hide.
 */
package com.zensarel.hlg.ui.components.publish

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import app.base.event.EventBus
import app.media.store.state.ProgressState
import app.media.store.state.PublishState
import com.zensarel.hlg.R
import com.zensarel.hlg.model.publish.PublishStateType
import org.rekotlin.BlockSubscriber

class PublishLoadingView : FrameLayout {
    /**
     * Null states are ignored, and skipRepeats means this runs only when the selected progress
     * state changes.
     */
    private val progressState = BlockSubscriber<ProgressState?> { state ->
        state ?: return@BlockSubscriber
        val progressBar = findViewById<ProgressBar>(R.id.publishProgressBar)
        progressBar.progress = state.progress
    }
    /**
     * Bound to the looper of the thread that builds the view. Because hideRunnable is a single
     * instance, removeCallbacks cancels exactly the delayed hide that a success posted.
     */
    private val hideHandler = Handler()
    private val hideRunnable = Runnable { hidePublishContainer() }
    private val publishState = BlockSubscriber<PublishState?> { state ->
        state ?: return@BlockSubscriber
        when(state.type) {
            PublishStateType.START -> {
                // Drops a hide left pending from an earlier success, which would otherwise close
                // the container five seconds into this new run.
                hideHandler.removeCallbacks(hideRunnable)
                showPublishContainer()
                val progressBar = findViewById<ProgressBar>(R.id.publishProgressBar)
                progressBar.isGone = false
                val errorLabel = findViewById<LinearLayout>(R.id.publishErrorLabel)
                errorLabel.isGone = true
                val successLabel = findViewById<LinearLayout>(R.id.publishSuccessLabel)
                successLabel.isGone = true
            }
            PublishStateType.SUCCESS -> {
                val progressBar = findViewById<ProgressBar>(R.id.publishProgressBar)
                progressBar.isGone = true
                val errorLabel = findViewById<LinearLayout>(R.id.publishErrorLabel)
                errorLabel.isGone = true
                val successLabel = findViewById<LinearLayout>(R.id.publishSuccessLabel)
                successLabel.isGone = false
                // Removing first keeps at most one delayed hide queued, so two successes in a row
                // hide 5000 ms after the later one.
                hideHandler.removeCallbacks(hideRunnable)
                hideHandler.postDelayed(hideRunnable, 5000)
            }
            // Hides at once, whereas SUCCESS waits five seconds.
            PublishStateType.NORMAL -> {
                hidePublishContainer()
            }
            // No hide is scheduled, so the error label stays visible for the retry tap wired in
            // the constructor.
            PublishStateType.ERROR -> {
                val progressBar = findViewById<ProgressBar>(R.id.publishProgressBar)
                progressBar.isGone = true
                val successLabel = findViewById<LinearLayout>(R.id.publishSuccessLabel)
                successLabel.isGone = true
                val errorLabel = findViewById<LinearLayout>(R.id.publishErrorLabel)
                errorLabel.isGone = false
            }
            // Clears all three indicators but leaves the container's own visibility unchanged.
            PublishStateType.CANCEL -> {
                val progressBar = findViewById<ProgressBar>(R.id.publishProgressBar)
                progressBar.isGone = true
                val successLabel = findViewById<LinearLayout>(R.id.publishSuccessLabel)
                successLabel.isGone = true
                val errorLabel = findViewById<LinearLayout>(R.id.publishErrorLabel)
                errorLabel.isGone = true
            }
            else -> {

            }
        }
    }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        // The children must be inflated before any of the findViewById lookups below, since each
        // lookup needs them in place.
        View.inflate(context, 2131492995, this)
        val cancelButton = findViewById<AppCompatTextView>(R.id.publishCancelButton)
        // Hides the container immediately after posting, rather than waiting for a CANCEL state
        // from the store.
        cancelButton.setOnClickListener {
            EventBus.postEvent {
                cancelPublish()
            }
            hidePublishContainer()
        }
        findViewById<AppCompatTextView>(R.id.publishCloseButton).setOnClickListener {
            hidePublishContainer()
        }
        findViewById<LinearLayout>(R.id.publishErrorLabel).setOnClickListener {
            EventBus.retryPublish(context)
        }
        // Both subscriptions are made once, at construction, and are removed in
        // onDetachedFromWindow.
        EventBus.store.subscribe(publishState) { it.select { appState -> appState.publishState }.skipRepeats() }
        EventBus.store.subscribe(progressState) { it.select { appState -> appState.progressState }.skipRepeats() }
    }
    fun showPublishContainer() {
        // Does nothing if the inflated children contain no publishContainer.
        if (findViewById<FrameLayout>(R.id.publishContainer) != null) {
            val container = findViewById<FrameLayout>(R.id.publishContainer)
            container.isGone = false
        }
    }
    fun hidePublishContainer() {
        if (findViewById<FrameLayout>(R.id.publishContainer) != null) {
            val container = findViewById<FrameLayout>(R.id.publishContainer)
            container.isGone = true
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.store.unsubscribe(progressState)
        EventBus.store.unsubscribe(publishState)
    }

    companion object {
        /** Whether the page has moved on since the publish started; cleared when it ends. */
        var navigated = false
    }
}
