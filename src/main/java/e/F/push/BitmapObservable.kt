package e.F.push

import android.graphics.Bitmap
import com.facebook.imagepipeline.request.ImageRequest
import io.reactivex.ObservableEmitter as q_2
import io.reactivex.ObservableOnSubscribe as r_2

class BitmapObservable<T> constructor(private val imageUrl: String) : r_2<Bitmap> {
    override fun subscribe(emitter: q_2<Bitmap>) {
        // Each subscription starts a new decoded-image fetch for imageUrl, and results reach the
        // emitter through BitmapDataSubscriber.
        e.k.e.a.a.a_2.a().fetchDecodedImage(ImageRequest.a(imageUrl), null)
                .a(BitmapDataSubscriber(emitter), e.k.c.b.a_2.a())
    }

}
