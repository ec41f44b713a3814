/*
 * Checks runtime permissions and, when any is missing, requests them through a PermissionFragment
 * kept in the given FragmentManager under a fixed tag. If every permission is already granted, the
 * callback runs at once. Otherwise beforeRequest runs first. Then an existing tagged fragment is
 * reused, or a new one is given the callback and permissions and added in a committed transaction.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentManager as z
import com.zensarel.hlg.base.permission.PermissionFragment

object PermissionHelper {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED as reported by ContextCompat.
     */
    fun checkPermission(context: Context, permission: String): Int {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
    }

    fun requestPermissions(
        context: Context,
        fragmentManager: z,
        permissions: Array<String>,
        permissionResult: (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit,
        beforeRequest: () -> Unit = EmptyAction
    ) {
        // An empty array leaves allGranted true, so the callback runs immediately with empty
        // arrays.
        var allGranted = true
        for (permission in permissions) {
            if (checkPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false
                break
            }
        }
        if (allGranted) {
            // The granted path reports an IntArray of zeros, which equals PERMISSION_GRANTED for
            // each entry, false as the third argument, and one false per permission.
            permissionResult.invoke(permissions, IntArray(permissions.size), false, ArrayList<Boolean>().apply {
                for (i in permissions.indices) {
                    this.add(false)
                }
            })
        } else {
            beforeRequest.invoke()
            val permissionFragment =
                fragmentManager.findFragmentByTag("hlg_permission_fragment") as? PermissionFragment
            if (permissionFragment != null) {
                permissionFragment.requestPermissions(permissions, permissionResult)
            } else {
                val newFragment = PermissionFragment()
                newFragment.setPermissionResult(permissionResult)
                newFragment.setPermissions(permissions)
                fragmentManager.beginTransaction().run {
                    add(newFragment, "hlg_permission_fragment")
                    commit()
                }
            }
        }
    }
}
