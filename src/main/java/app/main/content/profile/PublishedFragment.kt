/*
 * Shows a user's published items as a profile feed tab, loading pages from the item list API by
 * user id. Once the view exists, it inflates an empty state that differs for the owner and for
 * visitors, then subscribes four handlers to slices of the global store, each skipping repeated
 * slice values. Publish progress, store messages and feed changes act only on the owner's own
 * profile, mostly by setting feedRefresh, whose observer reloads the first page or defers a scroll
 * to top. Exported videos are passed to VideoSaver. The store subscriptions made in onViewCreated
 * are removed in onDestroyView.
 */
package app.main.content.profile

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.client.core.R
import app.api.PublishApi
import app.client.core.data.VideoSaver
import app.base.event.EventBus
import app.media.store.state.PublishState
import app.profile.content.ProfileStateViewModel
import app.media.store.state.FeedSlice as PublishSuccessState
import app.media.store.state.ProfileSlice as PublishToastState
import app.media.store.state.PublishSlice as VideoExportState
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.publish.PublishStateType
import app.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.rekotlin.BlockSubscriber

@Route(path = "/app/main/content/profile/published")
class PublishedFragment : ProfileFeedBaseFragment() {

    override val routePath: String
        get() = "/app/main/content/profile/published"

    /** The published tab's state model (`FeedTopStateHandler` raises its error flag). */
    val stateViewModel: ProfileStateViewModel by activityViewModels()

    /** The published tab's model, as `PublishedFeedObserver` names it: the profile's shared one. */
    fun publishedViewModel() = profileViewModel

    /**
     * publishing is true only for START, so any later state, such as SUCCESS, clears it.
     */
    val publishStateSubscription = BlockSubscriber<PublishState?> { state ->
        if (state != null) {
            profileViewModel.publishing = state.type == PublishStateType.START
            // Only the owner's own profile reacts to publishing progress
            if (getUserId2() == UserManager.currentUserId) {
                if (state.type == PublishStateType.SUCCESS || state.type == PublishStateType.START) {
                    profileViewModel.feedRefresh.value = true
                }
                if (state.type == PublishStateType.SUCCESS) {
                    // The store keeps no publish result, so the flag falls back to false.
                    profileViewModel.publishFlag = false
                    profileViewModel.publishSuccessEvent.value = true
                }
            }
        }
    }
    /**
     * Any non-empty message on the owner's profile shows the same fixed string resource; the
     * message text itself is never displayed.
     */
    val toastSubscription = BlockSubscriber<PublishToastState?> { state ->
        if (state != null && state.message.isNotEmpty() && getUserId2() == UserManager.currentUserId) {
            val toast = Toast.makeText(requireActivity(), 2131821339, Toast.LENGTH_SHORT)
            ToastUtils.show(toast)
        }
    }
    /**
     * Every new feed slice value reloads the owner's feed, and visitors' tabs ignore it.
     */
    val publishSuccessSubscription = BlockSubscriber<PublishSuccessState?> { state ->
        if (state != null && getUserId2() == UserManager.currentUserId) {
            profileViewModel.feedRefresh.value = true
        }
    }
    /**
     * A non-blank export path starts a save of that file on the main thread, with the activity's
     * fragment manager and a context passed to VideoSaver.
     */
    val videoExportSubscription = BlockSubscriber<VideoExportState?> { state ->
        if (state != null) {
            timber.log.Timber.tag("waterPath videoPath " + state.exportPath)
            if (state.exportPath.isNotBlank()) {
                val exportPath = state.exportPath
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) {
                        VideoSaver.save(File(exportPath), requireActivity().supportFragmentManager, requireContext())
                    }
                }
            }
        }
    }

    fun observePublishState() {
        // Because of skipRepeats, an unchanged publishState across consecutive store updates does
        // not call the subscriber again.
        EventBus.store.subscribe(this.publishStateSubscription) { it.select { appState -> appState.publishState }.skipRepeats() }
    }

    fun observeVideoExport() {
        EventBus.store.subscribe(this.videoExportSubscription) { it.select { appState -> appState.publishSlice }.skipRepeats() }
    }

    fun observePublishSuccess() {
        EventBus.store.subscribe(this.publishSuccessSubscription) { it.select { appState -> appState.feedSlice }.skipRepeats() }
    }

    fun observeToast() {
        EventBus.store.subscribe(this.toastSubscription) { it.select { appState -> appState.profileSlice }.skipRepeats() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The store keeps no feed param, and the item list request takes none: paging comes from
        // the view model's pageSize and cursor, read at call time.
        viewModel.feedRequester = {
            PublishApi.provider.getApi().getUserItemList(getUserId2(), viewModel.pageSize, viewModel.cursor)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These calls undo the four subscriptions from onViewCreated, so a recreated view
        // subscribes afresh without receiving each update twice.
        EventBus.store.unsubscribe(this.publishStateSubscription)
        EventBus.store.unsubscribe(this.publishSuccessSubscription)
        EventBus.store.unsubscribe(this.toastSubscription)
        EventBus.store.unsubscribe(this.videoExportSubscription)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Visitors get one empty layout, and the owner gets another whose publishWork button is
        // wired up by EmptyViewInflateListener.
        if (this.getUserId2() != UserManager.currentUserId) {
            requireView().findViewById<ViewStub>(R.id.emptyImageStub).setLayoutResource(2131492989)
        } else {
            requireView().findViewById<ViewStub>(R.id.emptyImageStub).setLayoutResource(2131492988)
            // The listener has to be set before inflate() below, or it would never run.
            requireView().findViewById<ViewStub>(R.id.emptyImageStub).setOnInflateListener(EmptyViewInflateListener(this))
        }
        // A ViewStub inflates only once and then leaves the hierarchy, so all the stub lookups
        // above must come before this call.
        requireView().findViewById<ViewStub>(R.id.emptyImageStub).inflate()
        super.onViewCreated(view, savedInstanceState)
        observePublishState()
        observePublishSuccess()
        observeToast()
        observeVideoExport()
        // Tied to the view lifecycle, so refresh handling through VisibilityObserver stops when
        // the view is destroyed.
        this.profileViewModel.feedRefresh.observe(getViewLifecycleOwner(), VisibilityObserver(this))
        // feedList has two observers, the fragment's feed renderer and a shared exposure tracker
        // object.
        this.viewModel.feedList.observe(getViewLifecycleOwner(), ProfileFeedObserver(this))
        this.viewModel.feedList.observe(getViewLifecycleOwner(), FeedExposureObserver)
    }

    companion object {

    }
}
