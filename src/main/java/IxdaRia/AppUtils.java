package IxdaRia;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import util.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import LIg74Ea_mushroomb.Decoder;

@SuppressLint("ApplySharedPref")
public class AppUtils {

    private static SharedPreferences sharedPreferences;

    private synchronized static SharedPreferences getSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName() + Decoder.decode(new byte[]{},""), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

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
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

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
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static Boolean getByKey(Context context, String key, Boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static String removeNonAscii(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.replaceAll(Decoder.decode(new byte[]{},""), " ").trim();
    }

    public static String getNetString(Context context) {
        if (context == null) return "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Decoder.decode(new byte[]{},""));
        if (null == connectivityManager) return "";
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return Decoder.decode(new byte[]{},"");
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String carrierName = activeNetInfo.getExtraInfo();
                if (carrierName != null) {
                    carrierName = removeNonAscii(carrierName);
                }
                return TextUtils.isEmpty(carrierName) ? Decoder.decode(new byte[]{},"") : carrierName;
            }
            return Decoder.decode(new byte[]{},"");
        } else {
            return Decoder.decode(new byte[]{},"");
        }
    }

    public static boolean isProxy() {
        Properties prop = System.getProperties();
        String first = prop.getProperty(Decoder.decode(new byte[]{},""));
        String second = prop.getProperty(Decoder.decode(new byte[]{},""));
        String third = prop.getProperty(Decoder.decode(new byte[]{},""));
        String fourth = prop.getProperty(Decoder.decode(new byte[]{},""));
        return first != null || second != null || third != null || fourth != null;
    }

    public static boolean isVPN() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface intf = nis.nextElement();
                String name = intf.getName();
                name = name != null ? name : "";
                if (name.contains(Decoder.decode(new byte[]{},"")) || name.equals(Decoder.decode(new byte[]{},""))
                        || name.contains(Decoder.decode(new byte[]{},""))) {
                    return true;
                }
            }
            return false;
        } catch (SocketException e) {
            Log.e(Decoder.decode(new byte[]{},""), Decoder.decode(new byte[]{},""));
        }
        return false;
    }

    public static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName(Decoder.decode(new byte[]{},""));
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Obtains a singleton via a static method and sets one of its boolean fields by reflection.
            Class targetClass = Class.forName(Decoder.decode(new byte[]{},""));
            Method declaredMethod = targetClass.getDeclaredMethod(Decoder.decode(new byte[]{},""));
            declaredMethod.setAccessible(true);
            Object instance = declaredMethod.invoke(null);
            Field declaredField = targetClass.getDeclaredField(Decoder.decode(new byte[]{},""));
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
                if (packageName.equals(Decoder.decode(new byte[]{},""))) {
                    intent.setComponent(new ComponentName(Decoder.decode(new byte[]{},""),
                            Decoder.decode(new byte[]{},"")));
                }
                context.startActivity(intent);
            } else {
                Toast.makeText(context, Decoder.decode(new byte[]{108,81,13,67,68,5,72,73,68,84,11,1,75,25,10,95,16,68,93,65,13,67,16},""), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, Decoder.decode(new byte[]{},""), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            return intent != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    public static String postHttp(String urlPath, String data) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlPath);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(Decoder.decode(new byte[]{},""));
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(data.getBytes());
            outputStream.flush();
            int responseCode = connection.getResponseCode();
            DebugLog.v(Decoder.decode(new byte[]{},""), Decoder.decode(new byte[]{},"") + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                BufferedReader buffReader = new BufferedReader(new InputStreamReader(is));
                StringBuilder strBuilder = new StringBuilder();
                String lines;
                while ((lines = buffReader.readLine()) != null) {
                    strBuilder.append(lines);
                }
                return strBuilder.toString();
            } else {
                DebugLog.v(Decoder.decode(new byte[]{},""), Decoder.decode(new byte[]{},"") + responseCode
                        + Decoder.decode(new byte[]{},"") + urlPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
