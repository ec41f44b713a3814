package belretro

import com.zensarel.hlg.ui.guide.BelreTroActivity

/**
 * Holds the new-user guide page for the buttons of its birthday picker's own layout
 * (FinishGuideClickListener, SkipGuideClickListener).
 */
class GuideActivityHolder(val activity: BelreTroActivity)
