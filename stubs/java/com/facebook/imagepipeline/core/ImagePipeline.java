// Stand-in for Fresco's image pipeline: fetchDecodedImage reads the image (http(s), file or a path) and decodes it
// with BitmapFactory when the data source is subscribed to, on the subscriber's executor. No caches.
package com.facebook.imagepipeline.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImagePipeline {
    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest request, Object callerContext) {
        return new DataSource<>(() -> new CloseableReference<>(new CloseableImage(decode(request.url))));
    }

    private static Bitmap decode(String url) throws Exception {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        }
        return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
    }
}
