/*
 * On each boolean change, installs a matching click action and tip title on the location
 * controller. On true, the action opens this app's details page in system settings. On false, the
 * action runs a coroutine that checks permission and requests a location. It refreshes the
 * location when a location search was requested and the check passed. Depending on the result and
 * the two rationale flags, it then sets either the loading flag or the search flag.
 */
package app.tagsearch.location

import android.Manifest
import android.content.Intent
import android.net.Uri

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import app.location.LocationHelper

import com.zensarel.hlg.R

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PermissionTipObserver(
    private val fragment: TagSearchResultLocationFragment
) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) {
            // 权限被拒 跳转设置页面
            fragment.locationController.requestPermission = {
                val settingIntent = Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI built from this app's package name picks which app's details
                    // page opens.
                    data = Uri.fromParts("package", fragment.requireContext().packageName, null)
                }
                fragment.startActivity(settingIntent)
            }
            fragment.locationController.tipTitle = fragment.getString(R.string.location_permission_to_setting)
        } else {
            fragment.locationController.requestPermission = {
                // 权限待授权 点击弹出申请
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val checkLocationPermission = fragment.checkLocationPermission(
                        fragment.requireActivity().applicationContext,
                        fragment.requireActivity().supportFragmentManager
                    )
                    LocationHelper.requestLocation(fragment.requireContext(), false)
                    // The refresh needs both locationRequested and a check result of exactly true;
                    // null or false skips it.
                    if (fragment.viewModel.locationRequested && checkLocationPermission == true) {
                        fragment.commonViewModel.refreshLocation(true)
                    }
                    val fineLocationRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        fragment.requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    val coarseLocationRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        fragment.requireActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    // A null check result sets neither flag.
                    checkLocationPermission?.let {
                        // 未授权且两项权限都不再弹出说明
                        if (!fineLocationRationale && !coarseLocationRationale && !checkLocationPermission) {
                            LoadingStates.loadingFlag.value = true
                        } else if (checkLocationPermission) {
                            fragment.viewModel.searchFlag.value = true
                        }
                    }
                }
            }
            fragment.locationController.tipTitle =
                fragment.getString(R.string.location_permission_title)
        }
    }
}
