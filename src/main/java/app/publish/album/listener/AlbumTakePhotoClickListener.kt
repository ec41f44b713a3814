/*
 * Handles a tap on the album's take-photo item by asking the binder for camera permission inside a
 * main-thread coroutine. It then either starts capture through the album fragment or shows a short
 * toast.
 */
package app.publish.album.listener

import android.view.View
import android.widget.Toast
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAbsAlbumTakePhotoItemViewBinde
import com.velbeno.gifshow.album.home.AlbumAssetFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AlbumTakePhotoClickListener(private val binder: CustomAbsAlbumTakePhotoItemViewBinde) : View.OnClickListener {
    override fun onClick(v: View) {

        // Each click starts its own coroutine, so the permission request can suspend without
        // blocking the click handler.
        MainScope().launch {
            // 检查相机权限
            val result = binder.requestPermissions(binder.fragment.requireContext(),binder.fragment.childFragmentManager)
            // Only an explicit true result opens capture; any other result shows the toast.
            if(result == true){
                (binder.fragment as AlbumAssetFragment).onMediaItemTakePhoto()
            }else{
                Toast.makeText(binder.fragment.requireContext(),"未获取相机权限",Toast.LENGTH_SHORT).show()
            }
        }
    }

}
