package app.detail.fragment

/**
 * Adds nothing to DetailPageBase; marks video pages by type only.
 */
abstract class VideoDetailPage : DetailPageBase()
