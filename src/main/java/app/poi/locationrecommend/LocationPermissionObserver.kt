/*
 * Observer that reconfigures the permission row of the recommend list each time a Boolean changes.
 * For true, tapping the row opens the system details settings page for this app, and a settings
 * tip becomes the title. For false, tapping launches a permission request coroutine, and the
 * grant-permission text becomes the title. The request's outcome decides whether to mark tag
 * search as active, ask the fragment for a location, or reset the view model's search state.
 */
package app.poi.locationrecommend

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import app.tagsearch.location.TagSearchState
import com.zensarel.hlg.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LocationPermissionObserver(val fragment: RecommendLocationFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) {
            // 点击跳转到应用详情设置页
            fragment.controller.clickPermissionItem = {
                val intent =
                    Intent().apply {
                        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The "package" scheme with this app's own package name points the
                        // settings screen at this app's entry.
                        data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                    }
                fragment.startActivity(intent)
            }
            fragment.controller.tipTitle = fragment.getString(R.string.has_no_location_and_check_settings)
        } else {
            fragment.controller.clickPermissionItem = {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    var granted: Boolean? = fragment.requestPermission(fragment.requireActivity(), fragment.requireActivity().supportFragmentManager)
                    // Holds whether the system would show a rationale for either fine or coarse
                    // location, not the grant result itself.
                    var isPermissionGranted = ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) or
                        ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    // A null result ends the coroutine without touching any state.
                    if (granted == null) return@launch
                    // Denied with no rationale for either permission sets searchActive; granted
                    // while search is already active requests a location; any other grant resets
                    // the view model's search flags; a denial that still has a rationale changes
                    // nothing.
                    if (!isPermissionGranted && !granted) {
                        TagSearchState.searchActive.value = true
                    } else if (TagSearchState.searchActive.value == true && granted) {
                        fragment.requestLocation()
                    } else if (granted) {
                        fragment.viewModel.resetOnSearch = true
                        fragment.viewModel.noResults.value = false
                    }
                }
            }
            fragment.controller.tipTitle = fragment.getString(R.string.grant_location_permission)
        }
    }
}
