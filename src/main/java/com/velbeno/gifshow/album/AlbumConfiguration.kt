/*
 * Assembles an AlbumConfiguration, the set of album collaborators, through a fluent Builder whose
 * setters each store one value and return the builder so calls can chain. Calling build() fills
 * every dependency left unset with a default instance and then hands the builder to the private
 * constructor, which copies each field into a property. Because the constructor is private, every
 * configuration comes through build(), so no property is left uninitialized.
 */
package com.velbeno.gifshow.album

class AlbumConfiguration private constructor(builder: Builder) {
    /**
     * The first four properties are var and can be replaced after construction; the remaining six
     * are val and stay fixed.
     */
    var logger: IAlbumLogger = builder._logger
    var imageLoader: ImageLoader = builder._imageLoader
    var schedulers: ISchedulers = builder._schedulers
    var crashHandler: CrashHandler = builder._crashHandler
    val extraConfig: ExtraConfig = builder._extraConfig
    val videoPlayer: VideoPlayer = builder._videoPlayer
    val cameraConfig: ICameraConfig = builder._cameraConfig
    val preference: IPreference = builder._preference
    val previewItem: IPreviewItem = builder._previewItem
    val experimentConfig: IAlbumExperimentConfig = builder._experimentConfig

    class Builder {
        /**
         * These are lateinit rather than nullable so build() can test isInitialized on each one.
         * The constructor reads them directly, and reading one that was never set would throw
         * UninitializedPropertyAccessException.
         */
        internal lateinit var _logger: IAlbumLogger
        internal lateinit var _imageLoader: ImageLoader
        internal lateinit var _schedulers: ISchedulers
        internal lateinit var _crashHandler: CrashHandler
        internal lateinit var _extraConfig: ExtraConfig
        internal lateinit var _videoPlayer: VideoPlayer
        internal lateinit var _cameraConfig: ICameraConfig
        internal lateinit var _preference: IPreference
        internal lateinit var _previewItem: IPreviewItem
        internal lateinit var _experimentConfig: IAlbumExperimentConfig

        /**
         * Like every setter here, this overwrites any earlier value, so the last call before
         * build() wins.
         */
        fun logger(logger: IAlbumLogger) = apply { this._logger = logger }

        fun imageLoader(imageLoader: ImageLoader) = apply { this._imageLoader = imageLoader }

        fun schedulers(schedulers: ISchedulers) = apply { this._schedulers = schedulers }

        fun crashHandler(crashHandler: CrashHandler) = apply { this._crashHandler = crashHandler }

        fun extraConfig(extraConfig: ExtraConfig) = apply { this._extraConfig = extraConfig }

        fun videoPlayer(videoPlayer: VideoPlayer) = apply { this._videoPlayer = videoPlayer }

        fun cameraConfig(cameraConfig: ICameraConfig) = apply { this._cameraConfig = cameraConfig }

        fun preference(preference: IPreference) = apply { this._preference = preference }

        fun previewItem(previewItem: IPreviewItem) = apply { this._previewItem = previewItem }

        fun experimentConfig(experimentConfig: IAlbumExperimentConfig) = apply { this._experimentConfig = experimentConfig }

        /**
         * Each unset field gets its own default, and explicitly set fields are left untouched. For
         * example, a builder given only imageLoader produces a configuration with that loader plus
         * nine defaults.
         */
        fun build(): AlbumConfiguration {
            if (!::_logger.isInitialized) {
                _logger = EmptyLogger()
            }

            if (!::_imageLoader.isInitialized) {
                _imageLoader = EmptyImageLoader()
            }

            if (!::_schedulers.isInitialized) {
                _schedulers = EmptySchedulers()
            }

            if (!::_crashHandler.isInitialized) {
                _crashHandler = EmptyCrashHandler()
            }

            if (!::_extraConfig.isInitialized) {
                _extraConfig = ExtraConfig()
            }

            if (!::_videoPlayer.isInitialized) {
                _videoPlayer = VideoPlayer()
            }

            if (!::_cameraConfig.isInitialized) {
                _cameraConfig = EmptyCameraConfig()
            }

            if (!::_preference.isInitialized) {
                _preference = EmptyPreference()
            }

            if (!::_previewItem.isInitialized) {
                _previewItem = EmptyPreviewItem()
            }

            if (!::_experimentConfig.isInitialized) {
                _experimentConfig = EmptyAlbumExperimentConfig()
            }

            // The defaults stay assigned in the builder, so calling build() again yields a second
            // configuration that shares all the same instances.
            return AlbumConfiguration(this)
        }
    }
}
