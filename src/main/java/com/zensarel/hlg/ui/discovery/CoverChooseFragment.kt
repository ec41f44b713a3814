/*
 * Lets the user turn an album picture into a cropped cover and passes the cropped file's path to a
 * callback. Creating the view starts a storage permission request whose handlers are built from
 * this fragment. An album result is filtered, and its first item is sent to ImageCropActivity. The
 * crop result is then resolved to a path and given to coverCallback.
 */
package com.zensarel.hlg.ui.discovery

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.discovery.ui.PermissionDeniedCallback
import app.discovery.ui.PermissionGrantedCallback
import app.feedback.PermissionResultCallback
import app.media.ImagePipeline
import app.permission.PermissionHelper
import app.util.FileProviderHelper
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.imagecrop.ImageCropActivity
import com.velbeno.gifshow.models.QMedia
import java.io.File

class CoverChooseFragment : Fragment() {
    /**
     * Stays null until setCoverCallback runs; while it is null, a finished crop is ignored because
     * the call is made with ?.invoke.
     */
    private var coverCallback: ((String) -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Starts the permission check every time the view is created. It returns the base Fragment
     * view, which is null because no layout is given, so this fragment shows nothing of its own.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        checkAndPickImage()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun checkAndPickImage() {
        checkStoragePermissions(requireActivity().supportFragmentManager, requireActivity().applicationContext,
            PermissionGrantedCallback(this),
            PermissionDeniedCallback())

    }
    private fun checkStoragePermissions(
        fragmentManager: FragmentManager,
        context: Context,
        onPermissionsGranted: (Boolean) -> Unit,
        onPermissionsDenied: () -> Unit
    ) {
        val requiredPermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        PermissionHelper.requestPermissions(
            context,
            fragmentManager,
            requiredPermissions,
           PermissionResultCallback(onPermissionsGranted,context),
            onPermissionsDenied
        )
    }
    // An added picker starts the pick again.
    fun refresh() = checkAndPickImage()

    fun setCoverCallback(callback: (String) -> Unit) {
        coverCallback = callback
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_FOR_COVER_CROP -> {
                // 处理裁剪完成的图片
                if (data != null) {
                    // The cropped image's location comes back as a Uri string in the intent's
                    // action, not its data. If the action is missing or no path can be resolved,
                    // the callback is not called.
                    data.action?.let {
                        ImagePipeline.getPathFromUri(requireContext(), Uri.parse(it))?.let { path ->
                            coverCallback?.invoke(path)
                        }
                    }
                }
            }
            REQUEST_FOR_ALBUM_SELECT_COVER -> {
                if (resultCode == Activity.RESULT_OK)
                {
                    var uri: Uri? = null
                    val mAlbumDataList = data?.getSerializableExtra("album_data_list") as? List<QMedia>
                    val filteredMedias = mAlbumDataList?.let { ArrayList(Util.filterQMedias(it)) }
                    if (filteredMedias != null) {
                        // An empty filtered list hands the result to the base class and returns
                        // early, so no crop screen starts and the final super call is skipped,
                        // leaving the base class to see the result once.
                        val media = filteredMedias.firstOrNull() ?: return super.onActivityResult(requestCode, resultCode, data)
                        media?.let {
                            uri = if (FileProviderHelper.isScopedStorage()) {
                                Uri.parse(it.path)
                            } else {
                                Uri.fromFile(File(it.path))
                            }
                        }
                    }
                    val intentCrop = Intent(requireContext(),ImageCropActivity::class.java)
                    intentCrop.data = uri
                    val bundle = Bundle()
                    // The extras ask ImageCropActivity for a JPEG crop at a 2:3 width-to-height
                    // ratio, so a 400-pixel-wide box would be 600 pixels tall. The result comes
                    // back under REQUEST_FOR_COVER_CROP.
                    bundle.putString("crop", "true")
                    bundle.putString("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                    bundle.putInt("aspectX", 2)
                    bundle.putInt("aspectY", 3)
                    intentCrop.putExtras(bundle)
                    startActivityForResult(intentCrop, REQUEST_FOR_COVER_CROP)
                }
            }
        }
        // Every request code, including codes not handled above, is also passed to the base class.
        super.onActivityResult(requestCode, resultCode, data)

    }

    companion object {
        private const val REQUEST_FOR_COVER_CROP = 187
        private const val REQUEST_FOR_ALBUM_SELECT_COVER = 201
    }
}
