// Stand-in for Fresco's bitmap data subscriber (minified): a(bitmap) gets a decoded bitmap, e(source) a failure
// (a result that decoded to no bitmap counts as one).
package e.k.g.e;

import android.graphics.Bitmap;

public abstract class c_2 {
    protected abstract void a(Bitmap bitmap);

    protected abstract void e(e.k.d.d_2<e.k.c.g.c_2<e.k.g.g.b_2>> dataSource);

    public void onNewResult(e.k.d.d_2<e.k.c.g.c_2<e.k.g.g.b_2>> dataSource) {
        Bitmap bitmap = dataSource.getResult().b().bitmap;
        if (bitmap != null) a(bitmap);
        else e(dataSource);
    }

    public void onFailure(e.k.d.d_2<e.k.c.g.c_2<e.k.g.g.b_2>> dataSource) {
        e(dataSource);
    }
}
