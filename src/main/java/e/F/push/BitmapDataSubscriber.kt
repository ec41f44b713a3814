/*
 * Bridges a Fresco decoded-image result into an RxJava emitter. A non-null bitmap is emitted once
 * and then the stream completes, while a null bitmap and a failed data source both end the stream
 * with the same error.
 */
package e.F.push

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import io.reactivex.ObservableEmitter as q_2

class BitmapDataSubscriber constructor(private val emitter: q_2<Bitmap>) : BaseBitmapDataSubscriber() {
    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap == null) {
            emitter.onError(Exception("getBitmap Failed"))
            return
        }
        emitter.onNext(bitmap)
        emitter.onComplete()
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        emitter.onError(Exception("getBitmap Failed"))
    }
}
