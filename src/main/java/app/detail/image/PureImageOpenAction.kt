package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailFragment
import com.zensarel.hlg.ui.detail.pureImage.PureImageDataStorage
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PureImageOpenAction(private val fragment: ImageDetailFragment) : ((Int) -> Unit) {
    override fun invoke(index: Int) {
        // Storage and start index both depend on the feed's position in imageList; imageIndexOf
        // maps the tapped index into that storage.
        val storage: PureImageDataStorage = fragment.storageOf(
            fragment.detailModel.imageList,
            fragment.detailModel.indexOf(fragment.feed)
        )
        val indexInStorage = fragment.imageIndexOf(
            fragment.detailModel.imageList,
            fragment.detailModel.indexOf(fragment.feed),
            index
        )
        // Downloading stays allowed while no detail has loaded.
        val canDownload = fragment.viewModelOf.feedItemDetail.value?.canDownload ?: true
        PureImageViewerActivity.open(
            storage = storage,
            startIndex = indexInStorage,
            canDownload = canDownload,
            authorId = fragment.feed?.author?.hlgId,
            shareBundle = fragment.shareBundleOf
        )
    }
}
