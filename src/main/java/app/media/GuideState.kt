package app.media

/**
 * The channel guide on the detail page is shown once per install.
 */
object GuideState {
    private const val KEY_SHOW_CHANNEL_GUIDE = "show_channel_guide"

    @JvmStatic
    fun needShowChannelGuide(): Boolean = GlobalMmkvHolder.mmkv.getBoolean(KEY_SHOW_CHANNEL_GUIDE, true)

    @JvmStatic
    fun setChannelGuideShown() {
        GlobalMmkvHolder.mmkv.putBoolean(KEY_SHOW_CHANNEL_GUIDE, false)
    }
}
