// Stand-in for Fresco's image request (factory fromUri(url)): the image's address.
package com.facebook.imagepipeline.request;

public class ImageRequest {
    public final String url;

    private ImageRequest(String url) {
        this.url = url;
    }

    public static ImageRequest fromUri(String url) {
        return new ImageRequest(url);
    }
}
