package app.publish.filter;

import android.graphics.Bitmap;

import com.zensarel.hlg.model.publish.FilterParams;

/**
 * Chainable setters; each returns the builder so one expression can configure a whole item.
 */
public interface FilterGalleryModelBuilder {
    FilterGalleryModelBuilder setOriginBitmap(Bitmap bitmap);

    FilterGalleryModelBuilder setFilterParams(FilterParams filterParams);

    FilterGalleryModelBuilder setCallback(i.f.a.a_2<i.p_2> callBack);

    FilterGalleryModelBuilder setId(CharSequence id);

    FilterGalleryModelBuilder setSelected(boolean b);

}
