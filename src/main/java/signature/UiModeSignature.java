/*
 * A Glide Key that pairs the app-version key from AppVersionSignatureCache with the night-mode
 * bits of the current configuration, so light and dark loads of one build are cached apart.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {
  private final int uiMode;
  private final Key wrappedKey;

  @NonNull
  public static Key obtain(@NonNull Context context) {
    Key wrappedKey = AppVersionSignatureCache.obtain(context);

    // Masking keeps only the night bits, so changes to other uiMode bits such as the device type
    // do not alter the key.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeSignature(uiMode, wrappedKey);
  }

  private UiModeSignature(int uiMode, Key wrappedKey) {
    this.uiMode = uiMode;
    this.wrappedKey = wrappedKey;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeSignature) {
      UiModeSignature other = (UiModeSignature) o;
      return uiMode == other.uiMode && wrappedKey.equals(other.wrappedKey);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(wrappedKey, uiMode);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The wrapped key's bytes come first, then the mode as 4 bytes; equals and hashCode use the
    // same two fields.
    wrappedKey.updateDiskCacheKey(messageDigest);
    messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(uiMode).array());
  }
}
