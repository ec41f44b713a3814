package e.F.push

import android.graphics.Bitmap
import io.reactivex.ObservableEmitter as q_2

class BitmapDataSubscriber constructor(private val emitter: q_2<Bitmap>) : e.k.g.e.c_2() {
    override fun a(bitmap: Bitmap?) {
        if (bitmap == null) {
            emitter.onError(Exception("getBitmap Failed"))
            return
        }
        emitter.onNext(bitmap)
        emitter.onComplete()
    }

    override fun e(dataSource: e.k.d.d_2<e.k.c.g.c_2<e.k.g.g.b_2>>) {
        // Every fetch failure becomes one onError with a fixed message, and the data source's
        // cause is not passed on.
        emitter.onError(Exception("getBitmap Failed"))
    }
}
