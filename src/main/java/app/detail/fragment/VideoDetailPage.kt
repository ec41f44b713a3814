package app.detail.fragment

import com.zensarel.hlg.ui.detail.DetailBaseFragment

/**
 * Adds nothing to DetailBaseFragment; marks video pages by type only.
 */
abstract class VideoDetailPage : DetailBaseFragment()
