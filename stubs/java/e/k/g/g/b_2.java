// Stand-in for Fresco's decoded image (minified): holds the bitmap (null when the data could not be decoded).
package e.k.g.g;

import android.graphics.Bitmap;

public class b_2 {
    public final Bitmap bitmap;

    public b_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
