// Stand-in for Fresco's bitmap data subscriber: onNewResultImpl(bitmap) gets a decoded bitmap, onFailureImpl(source)
// a failure (a result that decoded to no bitmap counts as one).
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class BaseBitmapDataSubscriber {
    protected abstract void onNewResultImpl(Bitmap bitmap);

    protected abstract void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource);

    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Bitmap bitmap = dataSource.getResult().get().bitmap;
        if (bitmap != null) onNewResultImpl(bitmap);
        else onFailureImpl(dataSource);
    }

    public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
        onFailureImpl(dataSource);
    }
}
