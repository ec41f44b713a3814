/*
 * Handles a tap on an album grid item by reading the QMedia stored in the view's tag, recording
 * its list position, and asking the hosting AlbumAssetFragment to open the preview at that
 * position.
 */
package album.publish.listeners

import android.view.View
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.home.AlbumAssetFragment
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.models.QMedia

class AlbumAssetPreviewClickListener( private val viewBinder: CustomAlbumAssetItemViewBinder, private val viewModel: AlbumAssetViewModel?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val media = v?.getTag(R.id.album_media_item_tag_key);

        // 点击预览
        val viewHolder = viewBinder.mViewHolder
        if (media is QMedia && viewHolder != null) {
            // With a take-photo entry the first adapter slot is the camera item, so adapter
            // position 5 becomes media position 4.
            media.position = if (viewModel?.albumOptionHolder?.enableTakePhoto() == true) viewHolder.adapterPosition - 1 else viewHolder.adapterPosition;
            (viewBinder.fragment as AlbumAssetFragment).onMediaItemClicked(media.position);
        }
    }
}
