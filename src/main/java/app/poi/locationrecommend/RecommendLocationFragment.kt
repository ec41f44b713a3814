/*
 * Shows the user's saved location history as tappable chips and a list of recommended locations,
 * both feeding the activity-scoped LocationAddViewModel. onViewCreated wires up the history
 * observer, the list and the view-model observers, then asks for location permission if it is
 * missing. A granted permission, or a GPS fix from requestLocation, leads to viewModel.requestData
 * with type 0. Scrolling to the end while the footer is visible requests type 2.
 * viewModel.noResults decides whether the controller shows its permission item. Tapping a history
 * chip or a list row writes the choice to viewModel.selectedLocation.
 */
package app.poi.locationrecommend

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.R
import com.local.app.base.LocationHistoryManager
import location.gps.GpsInfo
import e.F.permission.PermissionHelper
import app.publish.poi.LocationAddViewModel
import app.tagsearch.location.TagSearchState
import app.toast.ToastUtils as SafeToast
import com.zensarel.hlg.model.poi.LocationHistory
import com.zensarel.hlg.ui.components.dialog.HlgLoadingDialog
import com.zensarel.hlg.ui.publish.poi.recommend.LocationListController
import kotlinx.android.synthetic.main.fragment_recommend_location.*
import net.logging.crash.report.CrashReporter
import org.jetbrains.anko.dip
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 这是一个用于展示推荐地点的碎片。它包括地点历史、地点列表和权限请求的逻辑。
 */
class RecommendLocationFragment : Fragment() {
    /**
     * This fragment sets the controller's locationList, hasMore, showPermissionItem, tipTitle and
     * click callbacks, and the controller renders them in recommendLayout.
     */
    val controller = LocationListController()
    /**
     * Scoped to the host activity, so other screens in that activity share this selectedLocation,
     * locations and noResults state.
     */
    val viewModel by activityViewModels<LocationAddViewModel>()

    // 创建一个懒加载的加载对话框对象
    val loadingDialog by lazy {
        // Created on first use through requireContext, so the first access must happen while the
        // fragment is attached.
        HlgLoadingDialog(requireContext(), "", false)
    }

    /**
     * 请求位置信息
     */
    fun requestLocation() {
        loadingDialog.show()
        // The callbacks may arrive after the fragment is detached, so each checks isAdded first;
        // requireContext and getString would throw otherwise.
        GpsInfo.requestLocation(requireContext(), success = {
            if (isAdded) {
                loadingDialog.dismiss()
                viewModel.requestData(requestType = 0, requireContext())
            }
        }, failure = {
            if (isAdded) {
                loadingDialog.dismiss()
                SafeToast.show(Toast.makeText(requireContext(), getString(R.string.add_location_tip), Toast.LENGTH_SHORT))
                // Setting noResults to true makes the observer in observeViewModel show the
                // permission item, and tapping it calls requestLocation again, so the user can
                // retry any number of times.
                viewModel.noResults.value = true
                controller.tipTitle = getString(R.string.poi_logon_lock_msg)
                controller.clickPermissionItem = {
                    requestLocation()
                }
            }
        })
    }

    /**
     * 是否已授予精确定位权限。
     */
    fun hasLocationPermission(): Boolean {
        // Checks only fine location, while both request paths below ask for fine and coarse
        // together.
        return PermissionHelper.checkPermissionGranted(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recommend_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHistory()
        setupRecyclerView()
        observeViewModel()
        requestPermissionIfNeeded()
    }

    /**
     * 监听 ViewModel 中的数据变化。
     */
    fun observeViewModel() {
        // Keeps controller.showPermissionItem in step with noResults on every change.
        viewModel.noResults.observe(viewLifecycleOwner) { value ->
            controller.showPermissionItem = value
        }
        TagSearchState.searchActive.observe(viewLifecycleOwner){
            // Only an explicit false lets searchActive set hasMore; a null or true noResults is
            // ignored. footerVisible also writes hasMore, so whichever emits last wins.
            if (viewModel.noResults.value == false){
                controller.hasMore = it
            }
        }
    }

    /**
     * 如果需要，请求权限。
     */
    fun requestPermissionIfNeeded() {
        //判断是否授权
        val granted = hasLocationPermission()

        if (!granted) {
            // `all` on an empty grantResults array returns true. If any permission is denied,
            // nothing changes here.
            PermissionHelper.requestPermissionsWithHook(requireContext(), childFragmentManager, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), { _, grantResults, _, _ ->
                //判断业务所需的申请的权限是否是同意的
                val isGranted = grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                if (isGranted) {
                    viewModel.noResults.value = false
                    viewModel.requestData(requestType = 0, requireContext())
                }
            })
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val hasLocation = GpsInfo.locationLiveData.value?.latitude.toString().isNotEmpty() || GpsInfo.locationLiveData.value?.longitude.toString().isNotEmpty()
            val granted = hasLocationPermission()
            // onHiddenChanged runs when a fragment transaction shows or hides this fragment, so
            // the permission state is checked again each time it becomes visible.
            viewModel.noResults.value = !granted
            if (granted && hasLocation) {
                // Shows the permission item with the lock tip, and a tap on it fetches a new GPS
                // fix.
                controller.showPermissionItem = true
                controller.tipTitle = getString(R.string.poi_logon_lock_msg)

                controller.clickPermissionItem = {
                    requestLocation()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked again on each resume, since the permission can change in system settings while
        // the fragment is paused; a granted permission starts a GPS fix, which in turn loads data.
        val hasLocationPermission = hasLocationPermission()
        viewModel.noResults.value = !hasLocationPermission
        if (hasLocationPermission){
            requestLocation()
        }
    }

    /**
     * 将权限请求转换为可在协程中挂起等待的方法。
     */
    suspend fun requestPermission(
        context: Context,
        fragmentManager: FragmentManager,
    ): Boolean = suspendCoroutine { f ->
        PermissionHelper.requestPermissionsWithHook(context, fragmentManager, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), { permissions, grantResults, showRationale, isShowDialog ->
            try {
                val isGranted = grantResults.all {
                    it == PackageManager.PERMISSION_GRANTED
                }
                // A continuation may be resumed only once; a second callback throws
                // IllegalStateException, which is caught and reported. If the callback never
                // fires, the caller stays suspended.
                f.resume(isGranted)
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        })
    }

    /**
     * 设置地点历史。
     */
    fun setupHistory() {
        LocationHistoryManager.historyLiveData().observe(viewLifecycleOwner) {
            //更新UI
            if (it != null) {
                // An empty history hides the section and returns before the chips are rebuilt or
                // the history is saved.
                if (it.items.isEmpty()) {
                    historyLayout.visibility = View.GONE
                    return@observe
                }
                if (historyLayout.visibility == View.GONE) {
                    historyLayout.visibility = View.VISIBLE
                }
                // The chips are cleared and rebuilt on every emission so they always match the
                // current items.
                flowLayout.removeAllViews()
                // Newest entries appear first: items [A, B, C] become chips C, B, A.
                for (locationItem in it.items.reversed()) {
                    val view = AppCompatTextView(requireContext())
                    view.text = locationItem.name.trim()
                    view.compoundDrawablePadding = view.dip(4)
                    view.textSize = 14f
                    view.maxLines = 1
                    view.maxEms = 14
                    view.ellipsize = TextUtils.TruncateAt.END
                    view.setBackgroundResource(R.drawable.bg_location_history)
                    // Padding is 8dp left, 7dp top, 7dp right and 8dp bottom.
                    view.setPadding(
                        view.dip(8),
                        view.dip(7),
                        view.dip(7),
                        view.dip(8)
                    )
                    view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_161616))
                    view.setOnClickListener {
                        // The tapped item is passed to addHistory before it is set as the
                        // selection.
                        LocationHistoryManager.addHistory(locationItem)
                        viewModel.selectedLocation.value = locationItem
                    }
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.location_history_icon), null, null, null
                    )
                    flowLayout.addView(view, ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = view.dip(12)
                        rightMargin = view.dip(12)
                    })
                }

                val newLocationHistory: LocationHistory =
                    LocationHistory(
                        it.items
                    )
                // Every non-empty emission saves a new LocationHistory that wraps the same items
                // list.
                LocationHistoryManager.saveHistory(newLocationHistory)
            }
        }
        searchDeleteHistory.setOnClickListener {
            LocationHistoryManager.clearHistory()
        }
    }

    /**
     * 设置地点列表的 RecyclerView。
     */
    fun setupRecyclerView() {
        recommendLayout.apply {
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            // A null itemAnimator turns off change animations when the list is rebuilt.
            itemAnimator = null
            setController(controller)
            // Builds the first models before any data arrives, so the list starts with whatever
            // defaults the controller holds.
            controller.requestModelBuild()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // canScrollVertically(1) is false once the list can't scroll further down.
                    // Together with the idle state and a visible footer, this asks for more data
                    // with type 2, and it does so again on each idle stop at the bottom while the
                    // footer stays visible.
                    val canScrollVertically = recyclerView.canScrollVertically(1)
                    if (!canScrollVertically && newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.footerVisible.value == true) {
                        viewModel.requestData(requestType = 2, requireContext())
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
        viewModel.locations.observe(viewLifecycleOwner) {
            controller.locationList = it
            // Jumps back to the top on every new list emission.
            recommendLayout.scrollToPosition(0)
        }
        controller.clickItem = {
            viewModel.selectedLocation.value = it
        }
        viewModel.footerVisible.observe(viewLifecycleOwner) {
            // footerVisible sets hasMore and also gates the load-more request in the scroll
            // listener.
            controller.hasMore = it
        }
    }

    companion object {
    }
}
