/*
 * Runs runtime permission requests for any screen with a FragmentManager.
 * requestPermissionsWithHook answers at once when every permission is already granted; otherwise
 * it calls beforeRequest and then requestPermissions. requestPermissions either shows a
 * go-to-settings dialog or shows an optional hint dialog and sends the request through a tagged
 * PermissionFragment, whose result closes the hint and reaches the caller. Both paths store a
 * HasRequest_ flag per permission in LocalStore.KvStore, and createDialogParams reads those flags
 * on later calls, so a call whose permissions were never flagged always goes through the fragment.
 */
package e.F.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.base.LocalStore
import app.startup.NotificationChannelTask
import com.zensarel.hlg.R
import com.zensarel.hlg.base.permission.PermissionFragment
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.dialog.PermissionHintDialog

object PermissionHelper {
    /**
     * @param skipParams    为true时不显示已申请过权限的前往设置弹窗
     * @param skipHint      为true时不显示申请权限时的权限说明弹窗
     */
    fun requestPermissions(
            context: Context,
            fragmentManager: FragmentManager,
            permissions: Array<String>,
            permissionResult: ((
                    permissions: Array<String>,
                    grantResults: IntArray,
                    permanentlyDeniedPermission: Boolean,
                    isShowDialog: ArrayList<Boolean>
            ) -> Unit),
            skipParams: Boolean = false,
            skipHint: Boolean = false
    ) {
        // dialogParams is non-null only when the array holds one of the five listed permissions
        // and that permission already has a HasRequest_ flag. In that branch no request is made
        // and permissionResult is not called; the dialog hides its cancel button, and confirming
        // opens the app details settings.
        val dialogParams = if (skipParams) null else createDialogParams(context, permissions)
        if (dialogParams != null) {
            HlgDialog(
                    context,
                    leftIconRes = dialogParams.iconRes,
                    title = context.getString(R.string.permission_request_title, dialogParams.title),
                    subTitle = dialogParams.subTitle,
                    confirmTextColor = ContextCompat.getColor(context, R.color.primaryText),
                    confirmBgColor = ContextCompat.getColor(context, R.color.secondaryBtn),
                    confirmButtonText = context.getString(R.string.permission_go_setting),
                    cancelVisible = false,
                    cancelBgColor = ContextCompat.getColor(context, R.color.secondaryBtn),
                    cancelTextColor = ContextCompat.getColor(context, R.color.primaryText),
                    confirmListener = {
                        NotificationChannelTask.openAppDetailsSettings(context)
                    }
            ).show()
        } else {
            // The hint stays open until the wrapped callback dismisses it. With skipHint, or with
            // no matching permission, it is null and the ?. calls skip it.
            val permissionHintDialog = if (skipHint) null else createHintDialog(context, permissions)
            permissionHintDialog?.show()
            // Dismisses the hint first, then passes the four result values to the caller
            // unchanged.
            val callback: ((Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit) = { permissions, grantResults, permanentlyDeniedPermission, isShowDialog ->
                permissionHintDialog?.dismiss()
                permissionResult(permissions, grantResults, permanentlyDeniedPermission, isShowDialog)
            }
            // The fixed tag lets later calls find the fragment already in this FragmentManager
            // instead of adding a second one.
            val permissionFragmentTag = "hlg_permission_fragment"
            val f = fragmentManager.findFragmentByTag(permissionFragmentTag)
            // An existing fragment gets the new permissions and callback directly. A new fragment
            // receives both before the transaction that adds it.
            if (f is PermissionFragment) {
                f.requestPermissions(permissions, callback)
            } else {
                fragmentManager.run {
                    beginTransaction().run {
                        add(PermissionFragment().apply {
                            setPermissionResult(callback)
                            setPermissions(permissions)
                        }, permissionFragmentTag)
                        // commit() is asynchronous, so the fragment is not attached yet when this
                        // method returns, and the flags below are written before any result
                        // arrives.
                        commit()
                    }
                }
            }
        }
        // This runs after either branch, so every permission in the array is marked as requested,
        // even when only the settings dialog was shown.
        permissions.forEach { LocalStore.KvStore.get().putBoolean("HasRequest_$it", true) }
    }

    /**
     * @param beforeRequest 在申请实际权限之前
     */
    fun requestPermissionsWithHook(
        context: Context,
        fragmentManager: FragmentManager,
        permissions: Array<String>,
        permissionResult: ((
            permissions: Array<String>,
            grantResults: IntArray,
            permanentlyDeniedPermission: Boolean,
            isShowDialog: ArrayList<Boolean>
        ) -> Unit),
        beforeRequest: () -> Unit = {},
        skipParams: Boolean = false,
        skipHint: Boolean = false
    )  {
        // For an empty array, all() is true, so the callback fires at once with empty arrays.
        if(permissions.all { checkPermissionGranted(context, it) == PackageManager.PERMISSION_GRANTED }){
            // IntArray is zero-filled and PERMISSION_GRANTED is 0, so every entry reports granted.
            // For example, two permissions give [0, 0] and isShowDialog [false, false].
            permissionResult(permissions, IntArray(permissions.size), false, ArrayList<Boolean>().apply {
                permissions.map {
                    add(false)
                }
            })
        } else {
            // beforeRequest runs only when at least one permission is missing, and before any
            // dialog or fragment is created.
            beforeRequest.invoke()
            requestPermissions(context, fragmentManager, permissions, permissionResult, skipParams, skipHint)
        }
    }

    fun checkPermissionGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission)


    /**
     * Checks in a fixed priority: camera, fine location, coarse location, write storage, read
     * storage. It returns params for the first permission that is both in the array and flagged.
     * Example: for [READ_EXTERNAL_STORAGE, CAMERA], where only the read permission was flagged,
     * camera fails and the album params are returned.
     */
    fun createDialogParams(context: Context, permissions: Array<String>): PermissionDialogParams? {
        return when {
            permissions.hasRequested(Manifest.permission.CAMERA) ->
                PermissionDialogParams(R.drawable.img_permission_camera,
                        context.getString(R.string.permission_camera), context.getString(R.string.permission_camera_hint))
            permissions.hasRequested(Manifest.permission.ACCESS_FINE_LOCATION) ->
                PermissionDialogParams(R.drawable.img_permission_location,
                        context.getString(R.string.permission_location), context.getString(R.string.permission_location_hint))
            permissions.hasRequested(Manifest.permission.ACCESS_COARSE_LOCATION) ->
                PermissionDialogParams(R.drawable.img_permission_location,
                        context.getString(R.string.permission_location), context.getString(R.string.permission_location_hint))
            permissions.hasRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE) ->
                PermissionDialogParams(R.drawable.img_permission_album,
                        context.getString(R.string.permission_album), context.getString(R.string.permission_album_hint))
            permissions.hasRequested(Manifest.permission.READ_EXTERNAL_STORAGE) ->
                PermissionDialogParams(R.drawable.img_permission_album,
                        context.getString(R.string.permission_album), context.getString(R.string.permission_album_hint))
            else -> null
        }
    }

    /**
     * 申请权限时显示的权限说明弹窗
     */
    fun createHintDialog(context: Context, permissions: Array<String>): PermissionHintDialog? {
        // Uses the same priority as createDialogParams, but only membership counts, so the hint
        // appears even for a permission that was never requested.
        return when {
            permissions.contains(Manifest.permission.CAMERA) ->
                PermissionHintDialog(context, R.drawable.ic_permission_camera, context.getString(R.string.permission_specification_camera))
            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) ->
                PermissionHintDialog(context, R.drawable.ic_permission_location, context.getString(R.string.permission_specification_location))
            permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ->
                PermissionHintDialog(context, R.drawable.ic_permission_location, context.getString(R.string.permission_specification_location))
            permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ->
                PermissionHintDialog(context, R.drawable.ic_permission_album, context.getString(R.string.permission_specification_album))
            permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) ->
                PermissionHintDialog(context, R.drawable.ic_permission_album, context.getString(R.string.permission_specification_album))
            else -> null
        }
    }



    /**
     * A missing HasRequest_ key reads as false, so this is true only after requestPermissions has
     * stored the flag for this permission.
     */
    private fun Array<String>.hasRequested(permission: String) =

            contains(permission) && LocalStore.KvStore.get().getBoolean("HasRequest_$permission", false)

    /**
     * title is inserted into the permission_request_title format string. iconRes becomes the
     * dialog's left icon.
     */
    class PermissionDialogParams(
            val iconRes: Int,
            val title: String,
            val subTitle: String)
}
