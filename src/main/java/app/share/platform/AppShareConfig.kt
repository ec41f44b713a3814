/*
 * Supplies the share kit's initialization hooks, letting it download a shared image into a local
 * file and decode a local file into a Bitmap, both through the app's ImagePipeline2 helpers bound
 * to the Context passed in at construction.
 */
package app.share.platform

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.media.ImagePipeline2
import com.kwai.middleware.sharekit.interfaces.ShareKitInitConfig
import com.kwai.middleware.sharekit.model.ShareImage
import java.io.File

/**
 * Hlg项目的ShareKit初始化配置
 * 用于配置ShareKit的初始化参数
 */
class AppShareConfig(private val context: Context) : ShareKitInitConfig {

    /**
     * 分享图片下载（如图片标识使用URL时，进行文件下载）
     * @param image 要下载的分享图片
     * @param data 配置参数
     * @return 下载后的本地文件
     */
    override fun downloadImage(image: ShareImage, data: Map<String, Any>?): File? {
        // The image URL and the stored Context are handed to the cache-dir download helper.
        return ImagePipeline2.CacheDirs.downloadToFile(image.url,context)
    }


    /**
     * 当系统不支持文件分享时用于文件解码
     * @param file 要解码的文件
     * @return 解码后的Bitmap
     */
    override fun decodeFileWhenSystemNotSupport(file: File?): Bitmap? {
        try{
            // A null file yields null, and any Exception thrown while building the pipeline or
            // decoding is caught and also yields null.
            return file?.let {
                val pipeline = ImagePipeline2.CacheDirs.newPipeline()
                pipeline.setContext(context)
                pipeline.loadBitmapFromUri(Uri.fromFile(it))
                pipeline.bitmap
            }
        }catch (e:Exception){
            return null;
        }

    }
}
