/*
 * Opens the full-screen image viewer for a tapped image. It builds the viewer's storage from the
 * fragment's feed list around the current feed and maps the tapped index to a position in that
 * storage. It then starts the viewer with the download flag, the author's hlgId and the share
 * bundle.
 */
package app.detail.image

import app.detail.fragment.ImageDetailFragment
import com.zensarel.hlg.ui.detail.pureImage.PureImageDataStorage
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PureImageOpenAction(private val fragment: ImageDetailFragment) : ((Int) -> Unit) {
    override fun invoke(index: Int) {
        val storage: PureImageDataStorage = fragment.buildImageStorage(
            fragment.detailModel.feedList,
            fragment.detailModel.indexOfFeed(fragment.feed)
        ) ?: return
        val indexInStorage = fragment.findImageIndex(
            fragment.detailModel.feedList,
            fragment.detailModel.indexOfFeed(fragment.feed),
            index
        )
        // If the detail or its downloadStatus is not yet available, downloading defaults to
        // allowed.
        val canDownload = fragment.viewModel.getDetail().value?.downloadStatus ?: true
        PureImageViewerActivity.start(
            imageStorage = storage,
            position = indexInStorage,
            directToAlbum = canDownload,
            hlgId = fragment.feed?.author?.hlgId,
            openShare = fragment.buildShareBundle()
        )
    }
}
