// Stand-in for the album SDK's configuration types (logger, schedulers, crash handler, player, camera,
// preference, preview and experiment settings, page extensions) and its empty defaults. The album stand-in
// reads none of them; they are the types the app's configuration builder and custom options hold.
package com.velbeno.gifshow.album

import android.content.Context
import android.net.Uri
import android.util.Log
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack
import com.velbeno.gifshow.album.imageloader.VideoProcessor

interface IAlbumLogger

interface ISchedulers

interface CrashHandler {
    fun onException(e: Throwable)
}

open class ExtraConfig

open class VideoPlayer

interface ICameraConfig

interface IPreference

interface IPreviewItem

interface IAlbumExperimentConfig

interface IMainTabExtension

interface IBannerExtension

interface IBottomExtension

class EmptyLogger : IAlbumLogger

class EmptySchedulers : ISchedulers

class EmptyCameraConfig : ICameraConfig

class EmptyPreference : IPreference

class EmptyPreviewItem : IPreviewItem

class EmptyAlbumExperimentConfig : IAlbumExperimentConfig

/** Reports a crash to the platform log only. */
class EmptyCrashHandler : CrashHandler {
    override fun onException(e: Throwable) {
        Log.e("AlbumSdk", e.toString(), e)
    }
}

/** Loads nothing: no callback is called. */
class EmptyImageLoader : ImageLoader {
    override fun loadBitmap(context: Context, uri: Uri, callback: SimpleImageCallBack) {}

    override fun loadImage(imageView: CompatImageView, uri: Uri, params: ImageParams, videoProcessor: VideoProcessor,
                           callback: SimpleImageCallBack) {}

    override fun evictFromCache(uri: Uri) {}
}
