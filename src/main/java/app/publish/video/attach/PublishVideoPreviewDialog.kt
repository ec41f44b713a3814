/*
 * Bottom-sheet dialog that plays a publish preview and picks one of three player setups from
 * activity-shared view-model state. Each start sizes the sheet, expands it and registers the sheet
 * callback, then builds a player only if none exists yet. The path-based players report publish
 * success: a toast appears, the draft is deleted and the activity finishes. The URL player's quit
 * or error instead saves the draft and closes activities. dismiss also releases the current editor
 * session.
 */
package app.publish.video.attach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.R
import app.flutter.channel.ViewIds
import app.media.DisplayUtils
import app.publish.craft.storage.PublishCraft
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.zensarel.hlg.ui.publish.video.PublishVideoPathPlayer
import com.zensarel.hlg.ui.publish.video.PublishVideoUrlPlayer
import app.toast.ToastUtils

class PublishVideoPreviewDialog : BottomSheetDialogFragment() {

    /**
     * Keeps the player across restarts so onStart does not add a second player view to the
     * container.
     */
    private var currentPlayer: View? = null
    /**
     * Scoped to the host activity, so the activity and this dialog read the same fields; sessionId
     * and creationId must be set before the first start.
     */
    private val viewModel by activityViewModels<PublishVideoViewModel>()
    private val sheetCallback = PreviewSheetCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.publish_video_preview_sheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Setup bottom sheet behavior
        val bottomSheet = requireView().findViewById<ConstraintLayout>(ViewIds.bottomSheet)
        // The sheet fills the screen below the status bar, e.g. a 2400 px display with an 80 px
        // status bar gives a 2320 px sheet.
        bottomSheet.layoutParams.height =
            resources.displayMetrics.heightPixels - DisplayUtils.getStatusBarHeight(requireActivity())
        val layoutParams =
            (bottomSheet.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        // Both casts require the sheet's parent to carry CoordinatorLayout params with a
        // BottomSheetBehavior; any other layout throws here.
        val bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Being hideable lets a swipe reach STATE_HIDDEN, which the sheet callback turns into a
        // dismissal.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)

        // The branch order sets priority: a local path wins even when a remote URL is also set,
        // and the URL player is used only when both are null.
        if (currentPlayer != null) {
            // The player created on an earlier start stays attached and is reused.
        } else if (viewModel.localPath != null) {
            setupPathPlayer()
        } else if (viewModel.remoteUrl != null) {
            setupAlternatePlayer()
        } else {
            setupUrlPlayer()
        }

        setupBackButton()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the framework dismissal, so the back button and the sheet callback both end
        // the editor session too.
        EditorSdk2Utils.releaseCurrentEditSession()
    }

    private fun setupBackButton() {
        requireView().findViewById<AppCompatImageView>(ViewIds.publishVideoBack)
            .setOnClickListener(DismissClickListener(this))
    }

    fun setupPathPlayer() {
        val player = PublishVideoPathPlayer(requireContext())
        player.setActivityLifecycle(lifecycle)
        requireView().findViewById<FrameLayout>(ViewIds.playerView).addView(
            player, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Coming from onStart, localPath is non-null here, so the empty-string fallback only
        // matters if this public method is called directly; the lambda runs on publish success.
        player.playByKey(viewModel.localPath ?: "", viewModel.sessionId, viewModel.creationId) {
            onPublishSuccess()
        }
        this.currentPlayer = player
    }

    private fun onPublishSuccess() {
        val toast = Toast.makeText(requireContext(), getString(R.string.publish_success_info), Toast.LENGTH_SHORT)
        ToastUtils.show(toast)
        val draftId = viewModel.draftId
        // The draft is removed by id only after a successful publish; the id stays 0 if the view
        // model never set it.
        PublishCraft.delete(draftId)
        requireActivity().finish()
    }

    private fun setupAlternatePlayer() {
        val player = PublishVideoPathPlayer(requireContext())
        player.setActivityLifecycle(lifecycle)
        requireView().findViewById<FrameLayout>(ViewIds.playerView).addView(
            player, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The remote URL is passed to playByPath, not to the key-based call used for local paths.
        player.playByPath(viewModel.remoteUrl ?: "", viewModel.sessionId, viewModel.creationId) {
            onPublishSuccess()
        }
        this.currentPlayer = player
    }

    private fun setupUrlPlayer() {
        // This player gets its lifecycle through initialize below rather than
        // setActivityLifecycle.
        val player = PublishVideoUrlPlayer(requireContext())

        requireView().findViewById<FrameLayout>(ViewIds.playerView).addView(
            player, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Initialize player with required parameters
        player.initialize(
            context = requireContext(),
            videoInfo = viewModel.videoInfo,
            imageInfo = viewModel.imageInfo,
            sessionId = viewModel.sessionId,
            creationId = viewModel.creationId,
            lifecycle = lifecycle,
            lifecycleOwner = requireActivity(),
            onQuit = { handleExit() },
            onError = { handleExit() }
        )
        this.currentPlayer = player
    }

    private fun handleExit() {
        // The draft is saved before leaving so edits survive the exit; the save is skipped when
        // there is no draft.
        viewModel.draft?.let { PublishCraft.update(it) }
        // A false finishAll closes every activity in the task through finishAffinity; a true value
        // finishes only the host activity.
        if (!viewModel.finishAll) {
            requireActivity().finishAffinity()
        } else {
            requireActivity().finish()
        }
    }

    companion object
}
