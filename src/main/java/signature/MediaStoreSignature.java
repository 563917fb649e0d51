/*
 * A Glide Key built from a media item's mime type, modification time and orientation. equals,
 * hashCode and the disk cache digest all use those three values, so a change to any one of them
 * gives a different key.
 */
package signature;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Identifies media by its mime type, modification date and orientation.
 */
public class MediaStoreSignature implements Key {

  @NonNull private final String mimeType;
  private final long dateModified;
  private final int orientation;

  public MediaStoreSignature(@Nullable String mimeType, long dateModified, int orientation) {
    // A null mime type becomes an empty string, which keeps equals, hashCode and getBytes free of
    // null checks.
    this.mimeType = mimeType != null ? mimeType : "";
    this.dateModified = dateModified;
    this.orientation = orientation;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MediaStoreSignature that = (MediaStoreSignature) o;

    if (dateModified != that.dateModified) {
      return false;
    }
    if (orientation != that.orientation) {
      return false;
    }
    return mimeType.equals(that.mimeType);
  }

  @Override
  public int hashCode() {
    int result = mimeType.hashCode();
    result = 31 * result + (int) (dateModified ^ (dateModified >>> 32));
    result = 31 * result + orientation;
    return result;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Writes 12 bytes, the 8-byte date followed by the 4-byte orientation, before the mime type;
    // changing this order changes every digest.
    messageDigest.update(
        ByteBuffer.allocate(Long.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE)
            .putLong(dateModified)
            .putInt(orientation)
            .array());
    messageDigest.update(mimeType.getBytes(CHARSET));
  }
}
