/*
 * Provides shared static helpers for the app: typed values kept in one cached SharedPreferences
 * file, with strings and optional files passed through encryptString and decryptString keyed to
 * the package name; network, proxy and VPN checks; app launching through launch intents or URI
 * intents resolved against a configured package; a JSON POST helper; Deflate-plus-Base64
 * compression; and a cached lookup of the current process name. The static block fills
 * targetPackage, uriPrefix and TAG before any method runs, and the preference and process-name
 * caches live in static fields for the life of the process. Most methods catch their own
 * exceptions and return an empty, null or default value instead of throwing.
 */
package common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.SdkUtils;

import crypto.ModernCrypto;
import qualaRen.CipherHelper;
import util.DebugLog;
import strings.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import org.json.JSONObject;

/**
 * 公用代码
 *
 */
@SuppressLint("ApplySharedPref")
public class PrefsUtil {
    /**
     * Cached on first use by getSharedPreferences and never reset, so every later call reuses the
     * file opened with the first non-null context, whatever context is passed afterwards.
     */
    private static SharedPreferences prefs;
    public static String uriPrefix = "";
    /**
     * Package whose activity is preferred when buildAppIntent or buildIntent resolve their URI
     * intent; the empty initializer is replaced in the static block.
     */
    private static String targetPackage = "";

    static {
        // Runs after the field initializers above, so these decoded values replace the empty
        // defaults; TAG is assigned before its declaration, which Java allows, and because that
        // declaration has no initializer nothing overwrites it afterwards.
        targetPackage = StringDecoder.decode(new byte[]{}, "");
        uriPrefix = StringDecoder.decode(new byte[]{}, "");
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private static String TAG;

    /**
     * Synchronized so concurrent first calls open the file only once; the file name is the package
     * name plus a decoded suffix, opened in private mode.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Each put writes synchronously with commit, blocking until the value is on disk; a null
     * context makes every put a silent no-op.
     */
    public static void putAndCommitKey(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        // Strings, unlike the other types, are stored encrypted with the package name as the check
        // value, so they must be read back through the String getByKey and not straight from the
        // preferences.
        String encryptedValue = encryptString(context, value, context.getPackageName());
        getSharedPreferences(context).edit().putString(key, encryptedValue).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * A null context returns defaultValue unchanged, as in every getByKey overload.
     */
    public static int getByKey(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static float getByKey(Context context, String key, float defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getFloat(key, defaultValue);
    }

    public static long getByKey(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

    public static String getByKey(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // Reading with a null default separates a missing key, which yields defaultValue, from a
        // stored value; on API 23 and above a stored value whose suffix check fails comes back as
        // an empty string rather than defaultValue.
        String encryptedValue = getSharedPreferences(context).getString(key, null);
        if (encryptedValue == null) {
            return defaultValue;
        }
        return decryptString(context, encryptedValue, context.getPackageName());
    }

    public static Boolean getByKey(Context context, String key, Boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // defaultValue is unboxed by getBoolean, so a null default throws NullPointerException
        // whenever context is non-null.
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Scales by the display density and rounds to nearest: 10 dp at density 2.75 gives 27.5, which
     * Math.round turns into 28.
     */
    public static int dpToPx(Context context, int value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(value * scale);
    }

    public static String removeNonAscii(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Every match of the decoded regular expression becomes a space, and trim then removes any
        // spaces left at the ends; null or empty input returns an empty string.
        String newString = str.replaceAll(StringDecoder.decode(new byte[]{}, ""), " ");
        return newString.trim();
    }

    /**
     * 当前网络状态
     */
    public static String getNetString(Context context) {
        // Returns one of several decoded labels for Wi-Fi, other network types or no active
        // network; only a mobile connection with usable extra info returns that text itself,
        // cleaned by removeNonAscii. A null context or ConnectivityManager gives an empty string.
        if (context == null) {
            return "";
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (manager == null) {
            return "";
        }

        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, "");
            }

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Extra info may be null; it is cleaned only when present, and if cleaning leaves
                // nothing the decoded mobile label is returned instead.
                String carrierName = info.getExtraInfo();
                if (carrierName != null) {
                    carrierName = removeNonAscii(carrierName);
                }
                if (!TextUtils.isEmpty(carrierName)) {
                    return carrierName;
                } else {
                    return StringDecoder.decode(new byte[]{}, "");
                }
            } else {
                return StringDecoder.decode(new byte[]{}, "");
            }
        } else {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * 是否开启了代理访问网络
     */
    public static boolean isProxy() {
        // True as soon as any of four decoded system properties is set, whatever its value; only
        // properties of the current process are read.
        Properties props = System.getProperties();
        String proxyHost = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String proxyPort = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String proxyHost1 = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String proxyPort1 = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        return (proxyHost != null || proxyPort != null) || (proxyHost1 != null || proxyPort1 != null);
    }

    /**
     * 是否开启VPN
     */
    public static boolean isVPN() {
        try {
            // A VPN counts as found when any interface name contains either of two decoded
            // substrings or equals a third; interfaces with no name are compared as empty strings.
            Enumeration<NetworkInterface> ifAll = NetworkInterface.getNetworkInterfaces();
            while (ifAll.hasMoreElements()) {
                NetworkInterface tur = ifAll.nextElement();
                String name = tur.getName();
                if (name == null) {
                    name = "";
                }
                if (name.contains(StringDecoder.decode(new byte[]{}, "")) || name.equals(StringDecoder.decode(new byte[]{}, ""))
                        || name.contains(StringDecoder.decode(new byte[]{}, ""))
                ) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces, including a null enumeration, is only logged
            // and the method falls through to false.
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }

        return false;
    }

    /**
     * 关闭 android P 的弹窗
     */
    public static void closeAndroidPDialog() {
        // Each reflective step sits in its own try block, so a class, method or field missing on
        // the running platform only prints a stack trace and the second block still runs.
        try {
            Class aClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Calls a decoded no-argument static method to obtain an instance, then forces a
            // decoded boolean field on that instance to true; setAccessible lets both calls reach
            // non-public members.
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
            declaredMethod.setAccessible(true);
            Object instance = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            declaredField.setAccessible(true);
            declaredField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // For one decoded package the launch intent's component is replaced with a fixed
                // decoded component before starting.
                if (packageName.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")));
                }
                context.startActivity(intent);
            } else {
                // A missing launch intent and any failure to start both end in a short toast, and
                // the caller gets no return value to branch on.
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查该应用已安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return app已安装，true；app未安装，false
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Installed here means the package has a launch intent, so an installed package with
            // no launchable activity reports false.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            return false;
        }
    }

    public static String getMetaData(Context context, String key) {
        String res = "";
        try {
            // An exception, including a missing meta-data bundle, leaves the empty string; a
            // bundle without the key makes getString return null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            res = info.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static int getCurrentTime() {
        // Seconds since the epoch, truncated by integer division and then cast to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String postHttp(String path, String json) {
        HttpURLConnection con = null;
        try {
            URL url = new URL(path);
            con = (HttpURLConnection) url.openConnection();
            // Uses a decoded request method with five-second connect and read timeouts and sends
            // the body once without caching.
            con.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            //5s
            con.setReadTimeout(5000);
            //5s
            con.setConnectTimeout(5000);
            //设置是否从httpUrlConnection读入
            con.setDoInput(true);
            //设置是否写到httpUrlConnectionzhong
            con.setDoOutput(true);
            //不用缓存
            con.setUseCaches(false);

            OutputStream os = con.getOutputStream();
            // The body is encoded with the platform default charset; a null json throws
            // NullPointerException, which the IOException handler does not catch.
            os.write(json.getBytes());//content 为提交的json字符串，需要自己手动转化一下

            os.flush();

            int responseCode = con.getResponseCode();
            DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder response = new StringBuilder();
                String responseLine = null;
                // Lines are appended without their line breaks, so a multi-line response comes
                // back joined into one line.
                while ((responseLine = reader.readLine()) != null) {
                    response.append(responseLine);
                }
                return response.toString();
            } else {
                // Any status other than 200 is only logged and the method returns null, as it does
                // after an IOException; the connection is disconnected in every case.
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + responseCode + StringDecoder.decode(new byte[]{}, "") +path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        return null;
    }


    /**
     * On API 23 and above appends a decoded separator and randomValue to the plain text before
     * ModernCrypto encrypts it, so decryptString can verify and strip that suffix; an empty
     * randomValue adds nothing. Below API 23 CipherHelper is keyed with the package name and
     * randomValue is ignored. An exception during encryption leaves an empty string.
     */
    public static String encryptString(Context context, String value, String randomValue) {
        String result = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (!TextUtils.isEmpty(randomValue)) {
                    value += StringDecoder.decode(new byte[]{}, "") + randomValue;
                }
                result = ModernCrypto.getInstance(context).encrypted(value, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = CipherHelper.encrypt(value, context.getPackageName());
        }
        return result;
    }

    public static String decryptString(Context context, String value, String randomValue) {
        // Null or empty input returns an empty string before any decryption is tried.
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        String result = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                result = ModernCrypto.getInstance(context).decrypted(value, null);

                // The suffix check only runs when both randomValue and the decrypted text are
                // non-empty; decrypted text without the expected suffix is rejected as an empty
                // string.
                if (!TextUtils.isEmpty(randomValue) && !TextUtils.isEmpty(result)) {
                    String suffix = StringDecoder.decode(new byte[]{}, "") + randomValue;
                    if (result.endsWith(suffix)) {
                        // Because endsWith has just matched, lastIndexOf finds the trailing copy,
                        // so only the suffix goes: with suffix S, the text abcS becomes abc even
                        // if S also appears earlier.
                        result = result.substring(0, result.lastIndexOf(suffix));
                    } else {
                        result = "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            result = CipherHelper.decrypt(value, context.getPackageName());

        }
        return result;

    }

    public static void saveFile(Context context, String fileName, String json, boolean isEncrypt) {
        BufferedWriter bufferedWriter = null;
        try {
            // MODE_PRIVATE replaces any existing file of this name; if encryption fails, the empty
            // result is what gets written.
            FileOutputStream fio = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fio));
            String content = json;
            if (isEncrypt) {
                content = encryptString(context, json, context.getPackageName());
            }
            bufferedWriter.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    // Closing the writer flushes the buffered content into the file.
                    bufferedWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String loadFile(Context context, String fileName, boolean isDecrypt) {
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            String line = "";
            // A missing or unreadable file returns null, distinct from an empty file, which yields
            // an empty string.
            FileInputStream fis = context.openFileInput(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(fis));
            // readLine drops line breaks, so multi-line content is read back joined into one line.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Decryption uses the package name, matching saveFile, so a file must be read with the
        // same flag it was saved with.
        if (isDecrypt) {
            return decryptString(context, builder.toString(), context.getPackageName());
        } else {
            return builder.toString();
        }
    }

    /**
     * 概率算法
     *
     * @param probability 概率值，范围0.0-100.0
     */
    public static boolean isHitProbability(double probability) {
        // Values at or above 100 always hit and at or below 0 never hit, without drawing;
        // otherwise a draw in [0, 100) hits when probability is at least that draw, so 30 hits for
        // 25.4 and misses for 42.1. NaN fails every comparison and so never hits.
        if (probability >= 100) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return true;
        }
        if (probability <= 0) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        double randomDouble = Math.random() * 100; // 获取0-100的随机数
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + probability + StringDecoder.decode(new byte[]{}, "") + randomDouble);
        return probability >= randomDouble; //概率范围大于随机数，则hit true
    }

    public static Map<String, String> parseJsonStrToMap(String jsonStr) {
        // Returns null both for empty input and for text that isn't a JSON object, so null does
        // not tell the two apart.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keyItr = jsonObject.keys();

            String key;
            String value;
            while (keyItr.hasNext()) {
                key = keyItr.next();
                if (!TextUtils.isEmpty(key)) {
                    // getString renders non-string values as text, so {'a':1} maps a to '1'; keys
                    // that are empty strings are skipped.
                    value = jsonObject.has(key) ? jsonObject.getString(key) : "";
                    map.put(key, value);
                }

            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String compress(String data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DeflaterOutputStream stream = new DeflaterOutputStream(bos);
        try {
            // Deflates the bytes and Base64-encodes them: from API 26 java.util.Base64 gives
            // unwrapped output, from API 19 android.util.Base64 DEFAULT inserts line breaks, and
            // below API 19 the platform default charset is used because StandardCharsets is not
            // available there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stream.write(data.getBytes(StandardCharsets.UTF_8));
                // finish writes the remaining compressed data into bos before it is read; without
                // it the encoded bytes would be incomplete.
                stream.finish();
                return new String(Base64.getEncoder().encode(bos.toByteArray()), StandardCharsets.UTF_8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                stream.write(data.getBytes(StandardCharsets.UTF_8));
                stream.finish();
                return new String(android.util.Base64.encode(bos.toByteArray(), android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
            } else {
                stream.write(data.getBytes());
                stream.finish();
                return new String(android.util.Base64.encode(bos.toByteArray(), android.util.Base64.DEFAULT));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String decompress(String data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InflaterOutputStream stream = new InflaterOutputStream(bos);
        try {
            // Reverses compress by Base64-decoding and inflating into bos; any exception,
            // including malformed Base64 or deflate data, returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stream.write(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                stream.write(android.util.Base64.decode(data.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT));
                return new String(bos.toByteArray(), StandardCharsets.UTF_8);
            } else {
                stream.write(android.util.Base64.decode(data.getBytes(), android.util.Base64.DEFAULT));
                return new String(bos.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static Intent buildAppIntent(final Context context, String appCopyright, boolean checkClients, String from) {
        // Returns null only when checkClients is set and SdkUtils reports disabled; otherwise the
        // intent is returned even if nothing resolves it.
        if (checkClients && !SdkUtils.isEnabled()){
            return null;
        }

        String pkName = context.getPackageName();
        // Drops the first four characters and turns dots into underscores: com.example.app becomes
        // example.app and then example_app; a name of four characters or fewer is kept whole.
        pkName = pkName.length() > 4 ? pkName.substring(4, pkName.length()) : pkName;
        pkName = pkName.replace('.', '_');
        String host;
        // An empty appCopyright, or one equal to this app's package, makes the host just this
        // package name; otherwise it is appCopyright, a decoded separator and the trimmed package
        // name, plus a separator and from when from is non-empty.
        if (!TextUtils.isEmpty(appCopyright) && !TextUtils.equals(appCopyright, context.getPackageName())) {
            host = appCopyright + StringDecoder.decode(new byte[]{}, "") + pkName;
            if (!TextUtils.isEmpty(from)) {
                host = host + StringDecoder.decode(new byte[]{}, "") + from;
            }
        } else {
            host = context.getPackageName();
        }

        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(uriPrefix + host));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Among activities that can handle the URI, the first one belonging to targetPackage is
        // pinned as the component; with no match the intent stays implicit.
        final List<ResolveInfo> listInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : listInfo) {
            if (TextUtils.equals(resolveInfo.activityInfo.applicationInfo.packageName, targetPackage)) {
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
                break;
            }
        }

        return intent;
    }

    public static Intent buildIntent(final Context context, String appCopyright, String from, boolean checkClients) {
        if (checkClients && !SdkUtils.isEnabled()){
            return null;
        }

        String host;
        if (!TextUtils.isEmpty(appCopyright) && !TextUtils.equals(appCopyright, context.getPackageName())) {
            // Unlike buildAppIntent, the host leaves out the package segment and appends from
            // unconditionally, so a null from becomes the text null.
            host = appCopyright + StringDecoder.decode(new byte[]{}, "") + from;
        } else {
            host = context.getPackageName();
        }

        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(uriPrefix + host));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        final List<ResolveInfo> listInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : listInfo) {
            if (TextUtils.equals(resolveInfo.activityInfo.applicationInfo.packageName, targetPackage)) {
                intent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
                break;
            }
        }

        return intent;
    }

    public static void openAppWithCheck(Activity activity, String appKey, String from) {
        try {

            // Passing checkClients true means nothing starts when SdkUtils reports disabled; start
            // failures are only printed.
            Intent intent = buildAppIntent(activity, appKey, true, from);
            if (intent != null) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 打开已安装的应用，未安装时打开链接
     */
    public static void openApp(Activity activity, String packageName, String url) {
        // Falls back to the URL only when the package has no launch intent and the URL is
        // non-empty; otherwise nothing happens.
        if (checkAppInstalled(activity, packageName)) {
            openApp(activity, packageName);
        } else if (!TextUtils.isEmpty(url)) {
            openUri(activity, url);
        }
    }

    public static void openUri(Activity activity, String uriString) {
        try {

            // A null or finishing activity is skipped so nothing is started from an activity that
            // is going away.
            if (activity == null || activity.isFinishing()) return;
            activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(uriString)));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void openAppOrFallback(Activity activity, String appKey, String from) {

        try {
            // checkClients is false here, so the SdkUtils check is skipped.
            Intent intent = buildIntent(activity, appKey, from, false);
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(StringDecoder.decode(new byte[]{}, "") + appKey + StringDecoder.decode(new byte[]{}, "") + from)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Cached after the first non-empty lookup and shared by all callers for the life of the
     * process.
     */
    private static String processName = null;

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        processName = readProcessName(android.os.Process.myPid());
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            processName = readProcessName(pid);
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // Reached only when the file-based read returns nothing: scans running processes for
            // this pid, and a null manager returns the possibly null name as it stands.
            ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (manager == null) {
                return processName;
            }

            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                // Only the first entry with a matching pid is used.
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return processName;
    }

    private static String readProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, "") + pid + StringDecoder.decode(new byte[]{}, "")));

            // Reads the first line of a file whose path is built from decoded parts around the pid
            // and trims it; any failure returns null.
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String process = getProcessName(context);
        String packageName = context.getPackageName();
        // TextUtils.equals tolerates a null process name and returns false for it; a process
        // counts as main only when its name equals the package name exactly, so a name with
        // anything after the package name does not.
        if (TextUtils.equals(packageName, process)) {
            return true;
        }
        return false;
    }

}
