/*
 * Plugs OkHttp into Glide for GlideUrl models. The factory hands its Call.Factory to every loader
 * it builds, and each loader creates a new OkHttpFetcher per request. All fetches therefore share
 * one call factory, while the state of each load stays in its own fetcher.
 */
package app.glide.okhttp;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import androidx.annotation.NonNull;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpLoader implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory callFactory;

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final Call.Factory callFactory;

        public Factory(@NonNull Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        @Override
        @NonNull
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpLoader(this.callFactory);
        }

        /**
         * Nothing is released here, so the shared Call.Factory outlives the loaders built from it.
         */
        @Override
        public void teardown() {
        }
    }

    public OkHttpLoader(@NonNull Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The GlideUrl itself serves as the cache key. Width, height and options are not used by
        // this loader.
        return new ModelLoader.LoadData<>(model, new OkHttpFetcher(this.callFactory, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl, so no URL is left to another loader by this check.
        return true;
    }
}
