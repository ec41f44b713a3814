/*
 * Fragment that hosts a recommended-location list and shares LocationAddViewModel with its
 * activity. After the layout is inflated, it attaches an Epoxy controller to the recycler. It then
 * observes the view model's locations, footer flag and list state through the observer classes,
 * and writes a tapped location back to selectedLocation.
 */
package e.F.a.g.l.g.recommend.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.publish.poi.LocationAddViewModel
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import com.zensarel.hlg.ui.publish.poi.recommend.LocationListController

class LocationAddRecommendFragment : Fragment() {

    /**
     * Held by the fragment instance rather than the view, so the controller and its last data
     * survive a view being recreated.
     */
    val controller = LocationListController()

    /**
     * activityViewModels returns the activity's shared instance, so a selection written here is
     * seen by other fragments of the same activity.
     */
    val viewModel: LocationAddViewModel by activityViewModels()
    companion object {
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recommend_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        controller.showPermissionItem = false
    }

    fun setupRecycler() {
        requireView().findViewById<RecycleViewAtViewPager2>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            overScrollMode = View.OVER_SCROLL_NEVER
            itemAnimator = null
            setController(controller)
            // Builds the models once before any data arrives, so the list is not blank until the
            // first emission.
            controller.requestModelBuild()
            // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
            // and a recreated view registers fresh ones without duplicates.
            viewModel.locations.observe(viewLifecycleOwner, LocationListObserver(this@LocationAddRecommendFragment))
            viewModel.footerVisible.observe(viewLifecycleOwner, HasMoreObserver(this@LocationAddRecommendFragment))
            controller.clickItem = {
                viewModel.selectedLocation.value = it
            }
        }
        viewModel.listState.observe(viewLifecycleOwner, FeedStateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
