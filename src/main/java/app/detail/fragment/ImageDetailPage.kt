package app.detail.fragment

/**
 * Adds nothing to DetailPageBase; marks image pages by type only.
 */
abstract class ImageDetailPage : DetailPageBase()
