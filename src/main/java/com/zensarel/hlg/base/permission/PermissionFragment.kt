package com.zensarel.hlg.base.permission

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A view-less fragment that asks for runtime permissions and hands the answer to the callback:
 * the permissions, their grant results, true (a request was made) and, per permission, whether
 * the app should show a rationale.
 */
class PermissionFragment : Fragment() {
    private var permissions: Array<String> = emptyArray()
    private var permissionResult: ((Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit)? = null

    fun setPermissions(permissions: Array<String>) {
        this.permissions = permissions
    }

    fun setPermissionResult(result: (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit) {
        permissionResult = result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (permissions.isNotEmpty()) requestPermissions(permissions, REQUEST_CODE)
    }

    fun requestPermissions(permissions: Array<String>, result: (Array<String>, IntArray, Boolean, ArrayList<Boolean>) -> Unit) {
        this.permissions = permissions
        permissionResult = result
        requestPermissions(permissions, REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        val rationale = ArrayList<Boolean>()
        permissions.forEach { rationale.add(shouldShowRequestPermissionRationale(it)) }
        permissionResult?.invoke(permissions, grantResults, true, rationale)
    }

    companion object {
        private const val REQUEST_CODE = 0x4c47
    }
}
