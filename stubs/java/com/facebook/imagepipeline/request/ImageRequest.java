// Stand-in for Fresco's image request (minified factory a(url)): the image's address.
package com.facebook.imagepipeline.request;

public class ImageRequest {
    public final String url;

    private ImageRequest(String url) {
        this.url = url;
    }

    public static ImageRequest a(String url) {
        return new ImageRequest(url);
    }
}
