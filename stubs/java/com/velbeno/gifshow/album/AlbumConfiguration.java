// Stand-in for the album SDK's configuration: the image loader the album pages load thumbnails with.
package com.velbeno.gifshow.album;

public class AlbumConfiguration {
    private final ImageLoader imageLoader;

    private AlbumConfiguration(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public static class Builder {
        private ImageLoader imageLoader;

        public Builder imageLoader(ImageLoader loader) {
            this.imageLoader = loader;
            return this;
        }

        public AlbumConfiguration build() {
            return new AlbumConfiguration(imageLoader);
        }
    }
}
