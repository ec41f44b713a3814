package app.follow.common.data.model

/**
 * Crop frame as fractions (0..1) of the image's width and height; [x], [y] is the frame's
 * top-left corner.
 */
data class CropRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val x: Float,
    val y: Float
)
