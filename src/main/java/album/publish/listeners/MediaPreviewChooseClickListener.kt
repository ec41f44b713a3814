/*
 * Handles the choose button on the media preview. It checks the current media against the type of
 * the first selected item, then either shows a toast or lets MediaPreviewViewModel toggle the
 * choice. Afterwards it redraws the selection circle from the view model's resulting state.
 */
package album.publish.listeners

import app.utils.ToastUtils
import android.view.View
import android.widget.Toast
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.publish.albumViewbinder.CustomPreviewFragmentViewBinder
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.vm.viewdata.DataType

class MediaPreviewChooseClickListener( private val viewBinder: CustomPreviewFragmentViewBinder, private val viewModel: MediaPreviewViewModel?):View.OnClickListener {

    override fun onClick(v: View?) {
        // 支持单独选择图片和视频
        if (viewModel != null && viewModel.selectedMediaList != null && !viewModel.selectedMediaList.isEmpty() &&
            viewModel.selectedMediaList?.get(0)?.dataType === DataType.IMAGE && viewModel.currentMedia.media.dataType === DataType.VIDEO
        ) {
            // This case is blocked because the selection begins with an image and the previewed
            // media is a video.
            ToastUtils.show(Toast.makeText(viewBinder.fragment.requireContext(),viewBinder.fragment.requireContext().getString(R.string.toast_only_support_video), Toast.LENGTH_SHORT))
        } else if (viewModel != null && viewModel.selectedMediaList != null && !viewModel.selectedMediaList.isEmpty() &&
            viewModel.selectedMediaList?.get(0)?.dataType === DataType.VIDEO && !viewModel.isCurrentMediaSelected()
        ) {
            // A selection that starts with a video accepts no more items. When the current media
            // is already selected, this branch is skipped so the button can still deselect it.
            ToastUtils.show(Toast.makeText(viewBinder.fragment.requireContext(),viewBinder.fragment.requireContext().getString(R.string.toast_only_support_picture), Toast.LENGTH_SHORT))
        } else {
            viewModel?.onClickChooseButton()
        }

        // 按当前媒体的选中状态刷新选择圆圈
        if (viewModel != null && !viewModel.isCurrentMediaSelected()) {
            viewBinder.choiceCircle?.visibility = View.INVISIBLE
            viewBinder.choiceCircle?.text = ""
        } else {
            viewBinder.choiceCircle?.visibility = View.VISIBLE
            // The index is zero-based, so index 0 shows as 1; a null viewModel gives empty text.
            viewBinder.choiceCircle?.text = viewModel?.currentMediaSelectIndex?.plus(1)?.toString() ?: ""
        }
    }
}
