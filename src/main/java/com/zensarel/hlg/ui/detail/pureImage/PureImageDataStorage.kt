package com.zensarel.hlg.ui.detail.pureImage

import java.io.Serializable

/**
 * What the full-screen image viewer shows: the images of one feed, in order, with their media
 * ids and thumbnails at the same positions.
 */
class PureImageDataStorage(val feedId: String) : Serializable {
    var imageUrls: ArrayList<String>? = ArrayList()
    var thumbnailUrls: ArrayList<String>? = ArrayList()
    var mediaIds: ArrayList<String>? = ArrayList()
}
