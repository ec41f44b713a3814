/*
 * Subclass of Glide's RequestOptions in which each override delegates to the superclass and casts
 * the result back to GlideOptions, so chained calls keep this type. The casts hold because the
 * superclass returns either this object or a clone of it, and a clone keeps the runtime class.
 */
package app.startup;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import androidx.annotation.NonNull;

/**
 * Declares no fields, so every setting lives in the inherited RequestOptions state that clone and
 * apply copy.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        // Copies each value that is set in the given options over the one held here.
        return (GlideOptions) super.apply(baseRequestOptions);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // Locks this object and makes every later mutating call work on a clone, so a shared base
        // instance never changes under its users.
        return (GlideOptions) super.autoClone();
    }

    @Override
    @NonNull
    public GlideOptions centerCrop() {
        // Sets a required transformation. The optional variants further down set theirs without
        // making it required.
        return (GlideOptions) super.centerCrop();
    }

    @Override
    @NonNull
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    @NonNull
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @NonNull
    public GlideOptions decode(@NonNull Class<?> cls) {
        // Sets the resource class the request decodes to.
        return (GlideOptions) super.decode(cls);
    }

    @Override
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    public GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        return (GlideOptions) super.encodeFormat(compressFormat);
    }

    @Override
    @NonNull
    public GlideOptions encodeQuality(int i2) {
        // The value is passed through unchanged, so any range rule belongs to the superclass.
        return (GlideOptions) super.encodeQuality(i2);
    }

    @Override
    @NonNull
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat decodeFormat) {
        return (GlideOptions) super.format(decodeFormat);
    }

    @Override
    @NonNull
    public GlideOptions frame(long j2) {
        // Time of the video frame to decode, in microseconds.
        return (GlideOptions) super.frame(j2);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // Unlike the other overrides, this calls super only for its effect and returns this
        // object. After the lock, mutating calls throw IllegalStateException unless autoClone is
        // on.
        super.lock();
        return this;
    }

    @Override
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean z) {
        // When true, a load with nothing in the caches fails instead of fetching.
        return (GlideOptions) super.onlyRetrieveFromCache(z);
    }

    @Override
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    public GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        // The type parameter Y ties the value's type to the option's type.
        return (GlideOptions) super.set(option, y);
    }

    @Override
    @NonNull
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    @NonNull
    public GlideOptions sizeMultiplier(float f2) {
        // For example, 0.5 loads a 200x100 target at 100x50. The superclass rejects values below 0
        // or above 1.
        return (GlideOptions) super.sizeMultiplier(f2);
    }

    @Override
    @NonNull
    public GlideOptions skipMemoryCache(boolean z) {
        return (GlideOptions) super.skipMemoryCache(z);
    }

    @Override
    @NonNull
    public GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @NonNull
    public GlideOptions timeout(int i2) {
        return (GlideOptions) super.timeout(i2);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @NonNull
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformationArr) {
        return (GlideOptions) super.transforms(transformationArr);
    }

    @Override
    @NonNull
    public GlideOptions useAnimationPool(boolean z) {
        return (GlideOptions) super.useAnimationPool(z);
    }

    @Override
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean z) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(z);
    }

    @Override
    public GlideOptions clone() {
        // Returns an unlocked copy with auto-clone turned off, so the copy can be changed freely.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    public GlideOptions error(Drawable drawable) {
        // The Drawable and resource-id forms of error, fallback and placeholder replace each
        // other: setting one form clears the other.
        return (GlideOptions) super.error(drawable);
    }

    @Override
    @NonNull
    public GlideOptions fallback(Drawable drawable) {
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    public GlideOptions override(int i2, int i3) {
        // Target width and height in pixels, for example override(300, 200).
        return (GlideOptions) super.override(i2, i3);
    }

    @Override
    @NonNull
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public GlideOptions error(int i2) {
        return (GlideOptions) super.error(i2);
    }

    @Override
    @NonNull
    public GlideOptions fallback(int i2) {
        return (GlideOptions) super.fallback(i2);
    }

    @Override
    @NonNull
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(cls, transformation);
    }

    @Override
    @NonNull
    public GlideOptions override(int i2) {
        // Uses one size for both sides, so override(100) equals override(100, 100).
        return (GlideOptions) super.override(i2);
    }

    @Override
    @NonNull
    public GlideOptions placeholder(int i2) {
        return (GlideOptions) super.placeholder(i2);
    }

    @Override
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformationArr) {
        // Several transformations are combined into one and applied in the given order; a single
        // one is used as it is.
        return (GlideOptions) super.transform(transformationArr);
    }

    @Override
    @NonNull
    public <Y> GlideOptions transform(@NonNull Class<Y> cls, @NonNull Transformation<Y> transformation) {
        // The transformation applies only to resources of the given class, such as Bitmap.
        return (GlideOptions) super.transform(cls, transformation);
    }
}
