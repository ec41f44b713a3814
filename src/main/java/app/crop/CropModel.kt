package app.crop

/**
 * A crop rectangle as fractions (0..1) of the image: x/y is the top-left corner, left/top/right/bottom the edges.
 */
data class CropModel(
    val x: Float = 0f,
    val y: Float = 0f,
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 1f,
    val bottom: Float = 1f,
)
