/*
 * Toggles selection of the tapped album item, with the QMedia taken from the view's tag and the
 * view model's selectedMedias list deciding the outcome. Media that is already selected is
 * removed. Otherwise the data type of the first selected item decides what may be added, and a
 * conflict shows a toast and changes nothing. The position is set and the media added only when
 * those checks pass and a view holder is bound.
 */
package album.publish.listeners

import app.utils.ToastUtils
import android.view.View
import android.widget.Toast
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.DataType
import com.velbeno.gifshow.models.QMedia

class AlbumAssetSelectClickListener(private val viewBinder: CustomAlbumAssetItemViewBinder, private val viewModel: AlbumAssetViewModel?): View.OnClickListener{

    override fun onClick(v: View) {
        val media = v.getTag(R.id.album_media_item_tag_key);

        // 点击选择或取消选择
        if (media is QMedia) {
            // 已经被选择，取消选择即可
            if (viewModel != null && viewModel.selectedMedias != null && viewModel.selectedMedias!!.contains(media)) {
                viewModel.removeSelectItem(media);
                // Returning here keeps a deselect tap from falling through to the add path below.
                return
            }
            // 支持单独选择图片和视频
            if (viewModel != null && viewModel.selectedMedias != null && viewModel.selectedMedias!!.isNotEmpty() && viewModel.selectedMedias!!.get(
                    0
                ).dataType === DataType.IMAGE && viewBinder.viewType == 2
            ) {
                // An image is first in the selection and this binder's viewType is 2, so the
                // toast_only_support_video message is shown and nothing is added.
                ToastUtils.show(
                    Toast.makeText(
                        viewBinder.fragment.requireContext(),
                        viewBinder.fragment.requireContext().getString(R.string.toast_only_support_video),
                        Toast.LENGTH_SHORT
                    )
                )
                return
            }
            // 支持单独选择图片和视频
            if (viewModel != null && viewModel.selectedMedias != null && viewModel.selectedMedias!!.isNotEmpty() && viewModel.selectedMedias!!.get(
                    0
                ).dataType === DataType.VIDEO
            ) {
                // Any non-empty selection that starts with a video blocks every further addition,
                // whatever the tapped item's type. An item already in the list never gets here
                // because it returned earlier.
                ToastUtils.show(
                    Toast.makeText(
                        viewBinder.fragment.requireContext(),
                        viewBinder.fragment.requireContext().getString(R.string.toast_only_support_picture),
                        Toast.LENGTH_SHORT
                    )
                )
                return
            }
            val viewHolder = viewBinder.mViewHolder
            if (viewHolder != null) {
                // 带拍照入口时，列表首项为拍照项，位置需减一
                media.position =
                    if (viewModel?.albumOptionHolder?.enableTakePhoto() == true
                    ) viewHolder.adapterPosition - 1 else viewHolder.adapterPosition
                 // A null viewModel skips the add, but the position on the media has already been
                 // overwritten.
                 viewModel?.addSelectItem(media)
            }
        }



    }
}
