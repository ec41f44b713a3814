package app.json

import com.zensarel.hlg.base.json.BitmapJsonAdapter
import com.zensarel.hlg.base.json.FileJsonAdapter
import com.zensarel.hlg.base.json.PublishEditInputTextModelJsonAdapter
import com.zensarel.hlg.base.json.UriJsonAdapter
import e.y.a.N

/**
 * Implements a function type so this object can be passed straight to lazy() as the initializer.
 */
object MoshiBuilder: () -> N {

    override fun invoke(): N {
        return N.a_2().run {
            a(FileJsonAdapter())
            a(BitmapJsonAdapter())
            a(UriJsonAdapter())
            a(PublishEditInputTextModelJsonAdapter())
            a()
        }
    }
}
