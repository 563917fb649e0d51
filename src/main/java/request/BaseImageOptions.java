/*
 * Wraps one Glide RequestOptions in a chainable builder. Each with... method calls a single
 * RequestOptions method, stores what it returns through apply, and returns this typed as the
 * subclass T, so calls chain without casts.
 */
package request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/** The options ImageOptions builds, kept as Glide's own RequestOptions. */
public abstract class BaseImageOptions<T extends BaseImageOptions<T>> {

    /**
     * Reassigned on every call to whatever RequestOptions returned, so the current instance
     * carries every option set so far.
     */
    private RequestOptions options = new RequestOptions();

    /**
     * The unchecked cast holds only for a subclass declared as X extends BaseImageOptions<X>.
     */
    @SuppressWarnings("unchecked")
    private T apply(RequestOptions changed) {
        options = changed;
        return (T) this;
    }

    public T lock() {
        // After lock, Glide refuses further changes to these options, so later with... calls on
        // this builder fail.
        return apply(options.lock());
    }

    public T withAlpha(float alpha) {
        // Sets Glide's size multiplier, which scales the loaded image's dimensions; Glide expects
        // a value from 0 to 1.
        return apply(options.sizeMultiplier(alpha));
    }

    public T withDiskCacheStrategy(DiskCacheStrategy strategy) {
        return apply(options.diskCacheStrategy(strategy));
    }

    public T withSignatureKey(Priority priority) {
        // Sets the priority Glide gives this load.
        return apply(options.priority(priority));
    }

    public T withPlaceholder(Drawable drawable) {
        return apply(options.placeholder(drawable));
    }

    public T withPlaceholderRes(int resourceId) {
        return apply(options.placeholder(resourceId));
    }

    public T withFallback(Drawable drawable) {
        // Sets the error drawable, which is shown when the load fails.
        return apply(options.error(drawable));
    }

    public T withFallbackRes(int resourceId) {
        return apply(options.error(resourceId));
    }

    public T withDontAnimate(boolean skip) {
        // Passes the flag to skipMemoryCache: true keeps the result out of the memory cache.
        return apply(options.skipMemoryCache(skip));
    }

    public T withOverride(int width, int height) {
        return apply(options.override(width, height));
    }

    public T withDecodeFormat(DecodeFormat format) {
        return apply(options.format(format));
    }

    public T withCenterCrop() {
        return apply(options.centerCrop());
    }

    public T withFitCenter() {
        return apply(options.fitCenter());
    }

    public T withCircleCrop() {
        return apply(options.circleCrop());
    }

    public T withCenterInside() {
        return apply(options.centerInside());
    }

    public T withTransform(Transformation<Bitmap> transformation) {
        // Applies one bitmap transformation, which takes the place of any earlier one.
        return apply(options.transform(transformation));
    }

    public T withoutTransform() {
        return apply(options.dontTransform());
    }

    public <Y> T withOption(Option<Y> option, Y value) {
        // Sets a single Glide option with its value.
        return apply(options.set(option, value));
    }

    public T withResourceClass(Class<?> resourceClass) {
        // Sets the resource class that Glide decodes to.
        return apply(options.decode(resourceClass));
    }

    public T withDecoder(Key key) {
        // Sets the signature key, which Glide mixes into its cache keys, so a new key forces a
        // fresh load.
        return apply(options.signature(key));
    }

    public T withTimeout(long frameMicros) {
        // Sets the time, in microseconds, of the video frame that Glide extracts.
        return apply(options.frame(frameMicros));
    }

    public T withTransformation(DownsampleStrategy strategy) {
        return apply(options.downsample(strategy));
    }

    public T withRetryCount(int timeoutMs) {
        // Passes the value to Glide's timeout, which takes milliseconds.
        return apply(options.timeout(timeoutMs));
    }

    public T withQuality(int quality) {
        return apply(options.encodeQuality(quality));
    }

    public T withCompressFormat(Bitmap.CompressFormat format) {
        return apply(options.encodeFormat(format));
    }

    public T withSkipMemoryCache() {
        // Calls dontAnimate, so no transition runs when the image appears.
        return apply(options.dontAnimate());
    }
}
