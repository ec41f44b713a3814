package app.main.content.profile

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.Toast
import app.client.core.R
import app.client.core.api.ProfileRepository
import app.client.core.data.VideoSaver
import app.base.event.EventBus
import app.media.store.state.PublishState
import app.client.core.data.store.model.PublishSuccessState
import app.client.core.data.store.model.PublishToastState
import app.client.core.data.store.model.VideoExportState
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.publish.PublishStateType
import e.i.a.a.m_2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import p.e.b_2

@Route(path = "/app/main/content/profile/published")
class PublishedFragment : ProfileFeedBaseFragment() {

    override fun getRoutePath(): String {
        return "/app/main/content/profile/published"
    }

    /**
     * Any state type other than START clears the publishing flag, whatever profile is shown.
     */
    val publishStateSubscription = b_2<PublishState?> { state ->
        if (state != null) {
            getProfileViewModel().setPublishing(state.type == PublishStateType.START)
            // Only the owner's own profile reacts to publishing progress
            if (getUserId() == UserManager.currentUserId) {
                // START and SUCCESS both raise a refresh; other types only update the publishing
                // flag.
                if (state.type == PublishStateType.SUCCESS || state.type == PublishStateType.START) {
                    getProfileViewModel().getRefreshEvent().value = true
                }
                if (state.type == PublishStateType.SUCCESS) {
                    // With no publish result in the store, the flag falls back to false.
                    getProfileViewModel().setPublishFlag(EventBus.store.b().publishResultState?.flag ?: false)
                    getProfileViewModel().getPublishSuccessEvent().value = true
                }
            }
        }
    }
    val toastSubscription = b_2<PublishToastState?> { state ->
        if (state != null && state.message.isNotEmpty() && getUserId() == UserManager.currentUserId) {
            // The message only decides whether a toast appears; the text shown is always the fixed
            // string resource.
            val toast = Toast.makeText(requireActivity(), 2131821339, Toast.LENGTH_SHORT)
            m_2.a(toast)
        }
    }
    val publishSuccessSubscription = b_2<PublishSuccessState?> { state ->
        if (state != null && getUserId() == UserManager.currentUserId) {
            getProfileViewModel().getRefreshEvent().value = true
        }
    }
    val videoExportSubscription = b_2<VideoExportState?> { state ->
        if (state != null) {
            s.a.b_2.a("waterPath videoPath " + state.path)
            // A blank export path is logged but not saved.
            if (state.path.isNotBlank()) {
                val exportPath = state.path
                // This scope is not tied to the fragment, so requireActivity() and
                // requireContext() need it still attached when the block runs.
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Main) {
                        VideoSaver.save(File(exportPath), requireActivity().supportFragmentManager, requireContext())
                    }
                }
            }
        }
    }

    fun observePublishState() {
        EventBus.store.a(this.publishStateSubscription) { it.b { appState -> appState.publishState }.a() }
    }

    fun observeVideoExport() {
        EventBus.store.a(this.videoExportSubscription) { it.b { appState -> appState.videoExportState }.a() }
    }

    fun observePublishSuccess() {
        EventBus.store.a(this.publishSuccessSubscription) { it.b { appState -> appState.publishSuccessState }.a() }
    }

    fun observeToast() {
        EventBus.store.a(this.toastSubscription) { it.b { appState -> appState.publishToastState }.a() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel().launchRequest {
            val feedParam = EventBus.store.b().feedParamState
            // When useDefault is set, an empty param is sent. Otherwise the stored param is sent,
            // which is null when feedParamState is null.
            if (feedParam != null && feedParam.useDefault) {
                ProfileRepository.instance.getPublishedList(
                    "", getUserId(), getViewModel().getPageSize(), getViewModel().getCursor()
                )
            } else {
                ProfileRepository.instance.getPublishedList(
                    EventBus.store.b().feedParamState?.param,
                    getUserId(), getViewModel().getPageSize(), getViewModel().getCursor()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These are the same subscription field instances passed in onViewCreated, so each must
        // stay one stable object.
        EventBus.store.a(this.publishStateSubscription)
        EventBus.store.a(this.publishSuccessSubscription)
        EventBus.store.a(this.toastSubscription)
        EventBus.store.a(this.videoExportSubscription)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the owner's profile gets the click listener; visitors get a different empty layout.
        if (this.getUserId() != UserManager.currentUserId) {
            requireView().findViewById<ViewStub>(R.id.emptyImageStub).setLayoutResource(2131492989)
        } else {
            requireView().findViewById<ViewStub>(R.id.emptyImageStub).setLayoutResource(2131492988)
            // This must be set before inflate() below, or the listener never runs.
            requireView().findViewById<ViewStub>(R.id.emptyImageStub).setOnInflateListener(EmptyViewInflateListener(this))
        }
        requireView().findViewById<ViewStub>(R.id.emptyImageStub).inflate()
        super.onViewCreated(view, savedInstanceState)
        observePublishState()
        observePublishSuccess()
        observeToast()
        observeVideoExport()
        // Refresh events reload page 0 now, or defer the reload until the fragment is resumed.
        this.getProfileViewModel().getRefreshEvent().observe(getViewLifecycleOwner(), VisibilityObserver(this))
        this.getViewModel().getFeedList().observe(getViewLifecycleOwner(), ProfileFeedObserver(this))
        this.getViewModel().getFeedList().observe(getViewLifecycleOwner(), FeedExposureObserver)
    }

    companion object {

    }
}
