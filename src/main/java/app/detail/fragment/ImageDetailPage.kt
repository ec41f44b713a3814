package app.detail.fragment

import com.zensarel.hlg.ui.detail.DetailBaseFragment

/**
 * Adds nothing to DetailBaseFragment; marks image pages by type only.
 */
abstract class ImageDetailPage : DetailBaseFragment()
