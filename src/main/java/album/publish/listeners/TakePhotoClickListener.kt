/*
 * Starts the take-photo flow on tap. A coroutine on the main dispatcher suspends while the view
 * binder requests permissions. It then either hands off to the hosting AlbumAssetFragment's
 * onMediaItemTakePhoto or shows a toast.
 */
package album.publish.listeners

import app.utils.ToastUtils
import android.view.View
import android.widget.Toast
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAbsAlbumTakePhotoItemViewBinde
import com.velbeno.gifshow.album.home.AlbumAssetFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TakePhotoClickListener( private val viewBinder: CustomAbsAlbumTakePhotoItemViewBinde) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        MainScope().launch {
                val permissionGranted = viewBinder.requestPermissions(
                     viewBinder.fragment.requireContext(),
                     viewBinder.fragment.childFragmentManager
                 )
                 // Comparing with true sends both false and a null result to the toast branch.
                 if (permissionGranted == true) {
                     (viewBinder.fragment as AlbumAssetFragment).onMediaItemTakePhoto()

                 } else {
                     ToastUtils.show(Toast.makeText(viewBinder.fragment.requireContext(), "未获取相机权限", Toast.LENGTH_SHORT))
                 }}

    }
}
