/*
 * Builds the app's Moshi instance. Because it is a function object, it can be passed straight to
 * lazy.
 */
package app.json

import com.zensarel.hlg.base.json.BitmapJsonAdapter
import com.zensarel.hlg.base.json.FileJsonAdapter
import com.zensarel.hlg.base.json.PublishEditInputTextModelJsonAdapter
import com.zensarel.hlg.base.json.UriJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiBuilder: () -> Moshi {

    override fun invoke(): Moshi {
        return Moshi.Builder().run {
            add(FileJsonAdapter())
            add(BitmapJsonAdapter())
            add(UriJsonAdapter())
            add(PublishEditInputTextModelJsonAdapter())
            // The factory is added last, so the earlier adapters for File, Bitmap, Uri and the
            // publish text model take precedence for those types.
            add(KotlinJsonAdapterFactory())
            build()
        }
    }
}
