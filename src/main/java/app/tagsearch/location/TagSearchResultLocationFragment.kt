/*
 * Shows location tag search results in a RecyclerView driven by an Epoxy-style controller. Two
 * activity-scoped view models carry the state. LocationSearchViewModel holds the paging and
 * results, and TagSearchViewModel holds the coordinates and search text shared with the rest of
 * the screen. onViewCreated sets the location flag, installs the search request, starts the first
 * load and then wires the list and observers. onResume checks the location permission and
 * coordinates, and starts a GPS request when both coordinates are missing. The separate observer
 * and listener classes reach back into this fragment through its public properties.
 */
package app.tagsearch.location

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.api.TagSearchApi
import app.media.TagStickerTracker
import app.event.EventTracker
import location.gps.GpsInfo
import e.F.permission.PermissionHelper
import app.feed.report.FeedReporter
import app.tagsearch.ui.CreateTagUtil
import app.tagsearch.TagSearchNavigator
import app.tagsearch.TagSearchViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.ui.NetWorkErrorView
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.tagsearch.location.TagSearchResultLocationController
import kotlin.coroutines.suspendCoroutine

@Route(path = "/app/tagSearch/result/location")
class TagSearchResultLocationFragment : Fragment() {

    companion object {

    }

    /**
     * Both models are scoped to the activity, so other fragments in the same activity share their
     * values.
     */
    val viewModel: LocationSearchViewModel by activityViewModels()
    val commonViewModel: TagSearchViewModel by activityViewModels()

    /**
     * The controller lives as long as the fragment, not its view. Observers such as DiyTagObserver
     * write into it.
     */
    val locationController: TagSearchResultLocationController = TagSearchResultLocationController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tag_search_result_location, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).let {
            it?.clear()
        }
    }

    /**
     * 请求权限，挂起直到拿到请求结果。
     * @param context Context
     * @param fragmentManager FragmentManager
     * @return 权限是否全部被允许
     */
    suspend fun checkLocationPermission(context: Context, fragmentManager: FragmentManager) = suspendCoroutine<Boolean> {
        // The coroutine stays suspended until PermissionHelper calls this callback. It then
        // resumes with whether all permissions were granted.
        val callback = LocationPermissionCallback(it)

        PermissionHelper.requestPermissions(
            context,
            fragmentManager,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            callback
        )
    }

    override fun onResume() {
        super.onResume()
        // Any result other than 0 triggers a request for fine and coarse location. The outcome is
        // discarded, so the request repeats on every resume while the check still fails.
        PermissionHelper.checkPermissionGranted(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ).let {
            if (it != 0) {
                PermissionHelper.requestPermissions(
                    requireContext(),
                    childFragmentManager,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    permissionResult = { _, _, _, _ -> }
                )
            }
        }
        // locationRequested is cleared only when both coordinates are non-empty. For example,
        // latitude "" with longitude "120.1" leaves it unchanged.
        if (commonViewModel.longitude.value != null && commonViewModel.longitude.value
                .isNullOrEmpty().not()
        ) {
            if (commonViewModel.latitude.value != null && commonViewModel.latitude.value
                    .isNullOrEmpty().not()
            ) {
                viewModel.locationRequested = false
            }
        }
        viewModel.emptyState.observe(
            viewLifecycleOwner,
            PermissionRequestObserver(this)
        )
        // This is true only when locationRequested is set and no stickers are loaded. It is
        // assigned after PermissionRequestObserver is attached.
        viewModel.emptyState.value =
            viewModel.locationRequested && viewModel.stickersLiveData.value.isNullOrEmpty()

        // 没有经纬度时重新定位
        if (commonViewModel.longitude.value.isNullOrEmpty()) {
            if (commonViewModel.latitude.value.isNullOrEmpty()) {
                GpsInfo.requestLocation(requireContext())
                GpsInfo.locationLiveData.observe(this, LocationObserver(this))
            }
        }
        TagSearchState.searchActive.observe(viewLifecycleOwner, PermissionTipObserver(this))

    }

    /**
     * Needs the view and the view models to be ready, so onViewCreated calls it after loadTags(0).
     */
    fun initRecyclerView() {
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(activity)
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.itemAnimator = null

            // Seeds the controller with any stickers already in the shared model, before the list
            // observer fires.
            locationController.locations = viewModel.stickersLiveData.value
            // On a tag click, it records the tag, hands it to the navigator and tracks
            // TAG_SELECT_DONE. task_id is added only when the navigator keyword is non-null.
            locationController.setClickItem {
                TagStickerTracker.record(it)
                TagSearchNavigator.setResultSticker(requireActivity(),it)
                val map = FeedReporter.toTargetTypeName(it?.type)
                Bundle().run {
                    putString("tag_name", it?.name)
                    putString("tag_type", map)
                    if (TagSearchNavigator.keyword != null) {
                        putString("task_id", TagSearchNavigator.keyword)
                    }
                    EventTracker.trackClick("TAG_SELECT_DONE", "", this)
                }
            }
            locationController.setUgcTagClick {
                CreateTagUtil()
                    .createTag(requireContext(), requireActivity(), it)
            }
            // The controller is attached before the first model build, so that build reaches this
            // RecyclerView.
            it.setController(this.locationController)
            this.locationController.requestModelBuild()

            it.addOnScrollListener(LoadMoreScrollListener(this))
        }

        // All of these are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.diyTagLiveData.observe(viewLifecycleOwner,DiyTagObserver(this))
        viewModel.stateLiveData.observe(viewLifecycleOwner,FeedListStateObserver(this))
        viewModel.stickersLiveData.observe(viewLifecycleOwner,LocationListObserver(this))
        viewModel.errorLiveData.observe(viewLifecycleOwner,ErrorToastObserver(this))
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner, HasMoreObserver(this))

        commonViewModel.refreshEnabled.observe(viewLifecycleOwner, TitleObserver(this))
        commonViewModel.searchContent.observe(viewLifecycleOwner, SearchContentObserver(this))
        commonViewModel.pageFlag.observe(viewLifecycleOwner, ViewModelFlagObserver(this))

        // Retry does not reload here. It sets refreshEvent on the shared model.
        requireView().findViewById<NetWorkErrorView>(R.id.errorContainer).setTryAgain {
            commonViewModel.refreshEvent.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True when either coordinate is missing. For example, latitude "30.2" with longitude null
        // gives true.
        viewModel.locationRequested = commonViewModel.latitude.value.isNullOrEmpty()
                || commonViewModel.longitude.value.isNullOrEmpty()

        // The lambda reads the search text, cursor and coordinates each time it is called, not
        // now. Missing values are sent as "".
        viewModel.searchRequest = {
            TagSearchApi.getApi().searchTag(
                commonViewModel.searchContent.value ?: "",
                viewModel.pageCursor, "20",
                3,
                commonViewModel.latitude.value ?: ""
                ,commonViewModel.longitude.value ?:""
            )
        }


        // Starts the first page before the list and observers are set up.
        viewModel.loadTags(0)
        initRecyclerView()

    }
}
