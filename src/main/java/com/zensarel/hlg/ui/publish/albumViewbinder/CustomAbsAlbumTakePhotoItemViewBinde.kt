/*
 * Binds the camera cell of the album grid: it inflates the cell's layout, looks up the mask and
 * take-picture views, and hooks a tap on the take-picture area to a listener that holds this
 * binder. A suspend helper asks for storage and camera permissions and returns the result as a
 * Boolean.
 */
package com.zensarel.hlg.ui.publish.albumViewbinder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import e.F.permission.PermissionHelper
import app.publish.album.listener.AlbumTakePhotoClickListener
import app.publish.album.listener.PermissionResultHandler
import androidx.fragment.app.FragmentManager as z
import com.zensarel.hlg.R
import com.velbeno.gifshow.album.viewbinder.AbsAlbumTakePhotoItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import kotlin.coroutines.suspendCoroutine

class CustomAbsAlbumTakePhotoItemViewBinde(fragment: Fragment, layoutRes: Int) : AbsAlbumTakePhotoItemViewBinder(fragment, layoutRes) {

    override fun onDestroy() {

    }

    override fun onInterceptUserEventAlbum(albumAssetViewModel: AlbumAssetViewModel?): Boolean {
        // This works only after bindView has set mTakePictureLayout. While that field is null, the
        // safe call attaches nothing and raises no error.
        mTakePictureLayout?.setOnClickListener(AlbumTakePhotoClickListener(this@CustomAbsAlbumTakePhotoItemViewBinde))
        return true
    }

    suspend fun requestPermissions(
        context: Context,
        fragmentManager: z
    ): Boolean {
        // Suspends until PermissionResultHandler resumes the continuation. It must resume exactly
        // once: a second resume throws, and no resume leaves the caller suspended.
        return suspendCoroutine { continuation ->
            PermissionHelper.requestPermissions(
                context, fragmentManager,
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
                ),
                PermissionResultHandler(continuation)
            )
        }
    }

    override fun bindView(rootView: View) {
        mMaskView = rootView.findViewById(R.id.mask_view)
        mTakePictureLayout = rootView.findViewById(R.id.album_take_picture_layout)
    }

    override fun getBindView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.album_item_view_camera, container, false)
    }
}
