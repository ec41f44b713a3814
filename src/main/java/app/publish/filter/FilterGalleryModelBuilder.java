/*
 * Fluent setters for a filter gallery item, each returning the builder so calls chain: source
 * bitmap, filter parameters, no-argument callback, id and selected flag.
 */
package app.publish.filter;

import android.graphics.Bitmap;

import com.zensarel.hlg.model.publish.FilterParams;

public interface FilterGalleryModelBuilder {
    FilterGalleryModelBuilder originBitmap(Bitmap bitmap);

    FilterGalleryModelBuilder filterParams(FilterParams filterParams);

    FilterGalleryModelBuilder callback(kotlin.jvm.functions.Function0<kotlin.Unit> callBack);

    FilterGalleryModelBuilder id(CharSequence id);

    FilterGalleryModelBuilder selected(boolean b);

}
