package request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Static factories for {@link ImageOptions}. Option sets that take no arguments are created
 * once, locked and shared.
 */

public class ImageOptions extends BaseImageOptions<ImageOptions>{

    @Nullable private static ImageOptions centerCropCache;

    @Nullable private static ImageOptions fitCenterCache;

    @Nullable private static ImageOptions circleCropCache;

    @Nullable private static ImageOptions centerInsideCache;

    @Nullable private static ImageOptions noTransformCache;

    @Nullable private static ImageOptions dontAnimateFalse;

    @Nullable private static ImageOptions dontAnimateTrue;

    @Nullable private static ImageOptions skipMemoryCacheOptions;
    /**
     * Return an ImageOptions with the given alpha.
     *
     * @param alpha The alpha to use between 0.0f and 1.0f inclusive.
     */
    @NonNull
    @CheckResult
    public static ImageOptions alpha(@FloatRange(from = 0, to = 1) float alpha) {
        return new ImageOptions().withAlpha(alpha);
    }

    /**
     * Return an ImageOptions that uses the given disk cache strategy.
     *
     * @param diskCacheStrategy The strategy to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return new ImageOptions().withDiskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Return an ImageOptions that uses the given signature.
     */
    @NonNull
    @CheckResult
    public static ImageOptions signatureKey(@NonNull Priority signature) {
        return new ImageOptions().withSignatureKey(signature);
    }

    /**
     * Return an ImageOptions that uses the given placeholder {@link Drawable}.
     *
     * @param drawable The placeholder to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions placeholder(@Nullable Drawable drawable) {
        return new ImageOptions().withPlaceholder(drawable);
    }

    /**
     * Return an ImageOptions that uses the given placeholder resource.
     *
     * @param resourceId The resource id of the placeholder to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions placeholderRes(@DrawableRes int resourceId) {
        return new ImageOptions().withPlaceholderRes(resourceId);
    }

    /**
     * Return an ImageOptions that uses the given fallback {@link Drawable}.
     *
     * @param drawable The fallback to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions fallback(@Nullable Drawable drawable) {
        return new ImageOptions().withFallback(drawable);
    }

    /**
     * Return an ImageOptions that uses the given fallback resource.
     *
     * @param resourceId The id of the resource to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions fallbackRes(@DrawableRes int resourceId) {
        return new ImageOptions().withFallbackRes(resourceId);
    }

    /**
     * Return a shared ImageOptions for the given flag; one instance is kept per value.
     *
     * @param dontAnimate The flag to set.
     */
    @NonNull
    @CheckResult
    public static ImageOptions dontAnimate(boolean dontAnimate) {
        if (dontAnimate) {
            if (dontAnimateTrue == null) {
                dontAnimateTrue = new ImageOptions().withDontAnimate(true).lock();
            }
            return dontAnimateTrue;
        } else {
            if (dontAnimateFalse == null) {
                dontAnimateFalse = new ImageOptions().withDontAnimate(false).lock();
            }
            return dontAnimateFalse;
        }
    }

    /**
     * Return an ImageOptions that sets a fixed override width and height.
     *
     * @param width The width to use.
     * @param height The height to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions override(int width, int height) {
        return new ImageOptions().withOverride(width, height);
    }

    /**
     * Return an ImageOptions that uses the same size for both the width and height.
     *
     * @param size The size to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions overrideSquare(int size) {
        return override(size, size);
    }

    /**
     * Return an ImageOptions that uses the given decode format.
     *
     * @param format The desired format.
     */
    @NonNull
    @CheckResult
    public static ImageOptions decodeFormat(@NonNull DecodeFormat format) {
        return new ImageOptions().withDecodeFormat(format);
    }

    /**
     * Return the shared center crop ImageOptions.
     */
    @NonNull
    @CheckResult
    public static ImageOptions centerCrop() {
        if (centerCropCache == null) {
            centerCropCache = new ImageOptions().withCenterCrop().lock();
        }
        return centerCropCache;
    }

    /**
     * Return the shared fit center ImageOptions.
     */
    @NonNull
    @CheckResult
    public static ImageOptions fitCenter() {
        if (fitCenterCache == null) {
            fitCenterCache = new ImageOptions().withFitCenter().lock();
        }
        return fitCenterCache;
    }

    /**
     * Return the shared circle crop ImageOptions.
     */
    @NonNull
    @CheckResult
    public static ImageOptions circleCrop() {
        if (circleCropCache == null) {
            circleCropCache = new ImageOptions().withCircleCrop().lock();
        }
        return circleCropCache;
    }

    /**
     * Return the shared center inside ImageOptions.
     */
    @NonNull
    @CheckResult
    public static ImageOptions centerInside() {
        if (centerInsideCache == null) {
            centerInsideCache = new ImageOptions().withCenterInside().lock();
        }
        return centerInsideCache;
    }

    /**
     * Return an ImageOptions that uses the given transformation.
     * @param transformation The transformation
     */
    @NonNull
    @CheckResult
    public static ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return new ImageOptions().withTransform(transformation);
    }

    /**
     * Return the shared ImageOptions that does not transform.
     */
    @NonNull
    @CheckResult
    public static ImageOptions dontTransform() {
        if (noTransformCache == null) {
            noTransformCache = new ImageOptions().withoutTransform().lock();
        }
        return noTransformCache;
    }

    /**
     * Return an ImageOptions that sets the given option to the given value.
     *
     * @param option     The option to set the value of.
     * @param value      The value to set.
     * @param <T>        The type of the value the given option accepts.
     */
    @NonNull
    @CheckResult
    public static <T> ImageOptions set(@NonNull Option<T> option, @NonNull T value) {
        return new ImageOptions().withOption(option, value);
    }

    /**
     * Return an ImageOptions for the given {@link Class} of resource.
     *
     * @param resourceClass The class of resource.
     */
    @NonNull
    @CheckResult
    public static ImageOptions resourceClass(@NonNull Class<?> resourceClass) {
        return new ImageOptions().withResourceClass(resourceClass);
    }

    /**
     * Return an ImageOptions that uses the given decoder.
     *
     * @param decoder The decoder to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions decoder(@NonNull Key decoder) {
        return new ImageOptions().withDecoder(decoder);
    }

    /**
     * Return an ImageOptions that uses the given timeout.
     *
     * @param timeout The timeout, not negative.
     */
    @NonNull
    @CheckResult
    public static ImageOptions timeout(@IntRange(from = 0) long timeout) {
        return new ImageOptions().withTimeout(timeout);
    }

    /**
     * Return an ImageOptions that uses the given {@link DownsampleStrategy}.
     *
     * @param transformation The transformation to apply.
     */
    @NonNull
    @CheckResult
    public static ImageOptions transformation(@NonNull DownsampleStrategy transformation) {
        return new ImageOptions().withTransformation(transformation);
    }

    /**
     * Return an ImageOptions that uses the given number of retries.
     *
     * @param retries The number of times to retry, not negative.
     */
    @NonNull
    @CheckResult
    public static ImageOptions retryCount(@IntRange(from = 0) int retries) {
        return new ImageOptions().withRetryCount(retries);
    }

    /**
     * Return an ImageOptions that uses the given quality.
     *
     * @param quality An integer between 0 and 100 inclusive.
     */
    @NonNull
    @CheckResult
    public static ImageOptions quality(@IntRange(from = 0, to = 100) int quality) {
        return new ImageOptions().withQuality(quality);
    }

    /**
     * Return an ImageOptions that uses the given {@link Bitmap.CompressFormat}.
     *
     * @param format The format to use.
     */
    @NonNull
    @CheckResult
    public static ImageOptions compressFormat(@NonNull Bitmap.CompressFormat format) {
        return new ImageOptions().withCompressFormat(format);
    }

    /**
     * Return the shared ImageOptions that skips the memory cache.
     */
    @NonNull
    @CheckResult
    public static ImageOptions skipMemoryCache() {
        if (skipMemoryCacheOptions == null) {
            skipMemoryCacheOptions = new ImageOptions().withSkipMemoryCache().lock();
        }
        return skipMemoryCacheOptions;
    }

}
