/*
 * Builds and caches one Glide Key per package name, derived from the installed app's version code.
 * obtain reads the map and, on a miss, creates a key through getPackageInfo, versionOf and create,
 * then stores it with putIfAbsent. reset empties the map so the next obtain builds the key again.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignatureCache {
    private static final ConcurrentMap<String, Key> CACHE = new ConcurrentHashMap<>();

    private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");

    @NonNull
    public static Key obtain(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key signature = CACHE.get(packageName);
        if (signature == null) {
            signature = create(context);
            // Two threads may both miss and create a key; putIfAbsent keeps the first one stored
            // and the other thread returns it, so all callers share one key.
            Key existing = CACHE.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }
        return signature;
    }

    @VisibleForTesting
    static void reset() {
        CACHE.clear();
    }

    @NonNull
    private static Key create(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionCode = versionOf(packageInfo);
        return new ObjectKey(versionCode);
    }

    @NonNull
    private static String versionOf(@Nullable PackageInfo packageInfo) {
        // For example, versionCode 42 yields ObjectKey("42"). Without package info a random UUID
        // is used instead, which differs from any earlier key; caching keeps it fixed for the life
        // of the process.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    @Nullable
    private static PackageInfo getPackageInfo(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and reported as null, which versionOf handles.
            Log.e(TAG, strings.StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), e);
        }
        return null;
    }

    private AppVersionSignatureCache() {
        // Empty default constructor for utility class.
    }
}
