/*
 * Shows a video preview in a bottom sheet that is stretched to screen height and opened fully
 * expanded. On each start it picks one of three player setups from the shared view model's fields,
 * attaches that player to the layout's player container, and remembers it so later starts reuse
 * it. The back button and the player callbacks are handed this fragment. exitActivity and
 * finishWithToast end the host activity, and each touches stored drafts through
 * PublishCraftManager along the way. Dismissing through this class also releases the current
 * editor session.
 */
package com.zensarel.hlg.ui.publish.video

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
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter as ARouterHelper
import app.flutter.channel.ViewIds
import app.publish.craft.storage.PublishCraftManager
import app.publish.video.binding.BottomSheetDismissCallback
import app.publish.video.binding.DismissClickListener
import app.publish.video.binding.DismissFragmentAction
import app.publish.video.binding.PublishVideoViewModel
import app.publish.video.binding.VideoViewCloseAction
import app.publish.video.binding.VideoViewDismissAction
import app.publish.video.binding.VideoViewRefreshAction
import app.media.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.zensarel.hlg.R

class PublishVideoViewFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the fields read here are shared with the host and its other
     * fragments: path, cover URL, session, creation id and draft flag.
     */
    val viewModel by activityViewModels<PublishVideoViewModel>()
    /**
     * Holds a reference to this fragment and is registered with the sheet behavior in onStart.
     */
    private var bottomSheetCallback = BottomSheetDismissCallback(this)

    /**
     * The editor session is released only after the superclass has handled the dismissal.
     */
    override fun dismiss() {
        super.dismiss()
        EditorSdk2Utils.releaseCurrentEditSession()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouterHelper.getInstance().inject(this)
        setStyle(STYLE_NORMAL, R.style.Theme_HLG_NoMinWidth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_publish_video_view,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // Clears the dim flag so the content behind the sheet is not darkened.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val bottomSheet = requireView().findViewById<ConstraintLayout>(
            ViewIds.bottomSheet
        )
        // Sets the sheet content to the full screen height, so the expanded state covers the whole
        // screen.
        bottomSheet.layoutParams.height = DisplayUtils.getScreenHeight(requireActivity())
        val coordinatorBottomSheet = bottomSheet.parent as View
        val layoutParams = coordinatorBottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        val bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>
        // 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, hiding the sheet goes
        // straight to hidden instead of stopping at a collapsed height.
        bottomSheetBehavior.state = 3
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        // The branch order sets precedence: an existing player wins, then a local video path, then
        // a cover URL. The URL player is built from videoInfo and imageInfo only when both are
        // null. For example, a view model with both videoPath and coverUrl set plays the path.
        when {
            currentPlayer != null -> {
                // The player created on an earlier start stays attached and is reused.
            }
            viewModel.videoPath != null -> {
                setupPathPlayer()
            }
            viewModel.coverUrl != null -> {
                setupRemotePlayer()
            }
            else -> {
                setupUrlPlayer()
            }
        }
        bindBackButton()
    }

    private fun bindBackButton() {
        val backButton = requireView().findViewById<AppCompatImageView>(
            ViewIds.publishVideoBack
        )
        backButton.setOnClickListener(DismissClickListener(this))
    }

    private var currentPlayer: View? = null

    /**
     * Shows the exit toast, starts removing the draft keyed by the view model's startTime, then
     * finishes the activity.
     */
    fun finishWithToast() {
        Toast.makeText(requireContext(), getString(R.string.draft_video_exit), Toast.LENGTH_SHORT)
            .show()
        val startTime = viewModel.startTime
        PublishCraftManager.removeCraftAsync(startTime)
        requireActivity().finish()
    }

    /**
     * The path setup and the remote setup both use PublishVideoPathPlayer with the fragment
     * lifecycle. They differ only in playByPath versus playByKey and in the action passed.
     */
    private fun setupPathPlayer() {
        val player = PublishVideoPathPlayer(requireContext())
        player.setActivityLifecycle(lifecycle)
        val playerView = requireView().findViewById<FrameLayout>(
            ViewIds.playerView
        )
        // -1 is MATCH_PARENT for both width and height, so the player fills the container.
        playerView.addView(player, ViewGroup.LayoutParams(-1, -1))
        player.playByPath(
            viewModel.videoPath ?: "",
            viewModel.sessionId,
            viewModel.creationId,
            DismissFragmentAction(this)
        )
        // Stored so that a later onStart skips creating a second player in the same container.
        currentPlayer = player
    }

    private fun setupRemotePlayer() {
        val player = PublishVideoPathPlayer(requireContext())
        player.setActivityLifecycle(lifecycle)
        val playerView = requireView().findViewById<FrameLayout>(
            ViewIds.playerView
        )
        playerView.addView(player, ViewGroup.LayoutParams(-1, -1))
        player.playByKey(
            viewModel.coverUrl ?: "",
            viewModel.sessionId,
            viewModel.creationId,
            VideoViewCloseAction(this)
        )
        currentPlayer = player
    }

    /**
     * This player receives the lifecycle and activity through initialize rather than
     * setActivityLifecycle, and it gets separate refresh and dismiss actions.
     */
    private fun setupUrlPlayer() {
        val player = PublishVideoUrlPlayer(requireContext())
        val playerView = requireView().findViewById<FrameLayout>(
            ViewIds.playerView
        )
        playerView.addView(player, ViewGroup.LayoutParams(-1, -1))
        player.initialize(
            requireContext(),
            viewModel.videoInfo,
            viewModel.imageInfo,
            viewModel.sessionId ?: "",
            viewModel.creationId,
            lifecycle,
            requireActivity(),
            VideoViewRefreshAction(this),
            VideoViewDismissAction(this)
        )
        currentPlayer = player
    }

    /**
     * Writes any pending upload into its draft first. For drafts it then finishes only this
     * activity; otherwise it also finishes the activities below it in the task that share its
     * affinity.
     */
    fun exitActivity() {
        viewModel.pendingUpload?.let {
            PublishCraftManager.updateCraft(it)
        }
        if (viewModel.draft) {
            requireActivity().finish()
        } else {
            requireActivity().finishAffinity()
        }
    }

    companion object
}
