/*
 * Initialises the album SDK with the Application and a configuration that customises only its
 * image loader, a GlideImageLoader.
 */
package app.startup

import android.app.Application
import app.imageloader.GlideImageLoader
import app.task.ContextTask
import com.velbeno.gifshow.album.AlbumConfiguration
import com.velbeno.gifshow.album.AlbumSdk

class AlbumInitTask : ContextTask<Application> {
    override fun execute(context: Application) {
        AlbumSdk.init(
            context,
            AlbumConfiguration.Builder()
                .imageLoader(GlideImageLoader())
                .build()
        )
    }

}
