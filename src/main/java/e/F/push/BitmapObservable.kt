/*
 * Each subscription starts a new Fresco fetch of imageUrl and hands the result to a
 * BitmapDataSubscriber. CallerThreadExecutor runs that subscriber on whichever thread delivers the
 * result, so the emitter is called there.
 */
package e.F.push

import android.graphics.Bitmap
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import io.reactivex.ObservableEmitter as q_2
import io.reactivex.ObservableOnSubscribe as r_2

class BitmapObservable<T> constructor(private val imageUrl: String) : r_2<Bitmap> {
    override fun subscribe(emitter: q_2<Bitmap>) {
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(imageUrl), null)
                .subscribe(BitmapDataSubscriber(emitter), CallerThreadExecutor.getInstance())
    }

}
