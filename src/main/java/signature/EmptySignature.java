/*
 * A singleton Glide Key that adds no bytes to the disk cache digest, for places where a signature
 * is required but nothing should vary the cache key.
 */
package signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
  private static final EmptySignature INSTANCE = new EmptySignature();

  @NonNull
  public static EmptySignature get() {
    return INSTANCE;
  }

  private EmptySignature() {
    // Do nothing.
  }

  @Override
  public String toString() {
    return strings.StringDecoder.decode(new byte[]{}, "");
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
