/*
 * Wraps OkHttp to send GET and POST requests in two ways: queued on OkHttp's background dispatcher
 * with results going to a caller-supplied Callback, or run on the calling thread with the response
 * body returned as a string. Each method builds a fresh OkHttpClient for its call, so nothing is
 * shared between requests. The blocking methods swallow failures, log them through LogHelper with
 * the URL and exception message, and return null instead of throwing. Callers must therefore
 * null-check the result and keep these calls off threads that may not block.
 */
package SelteTra;

import com.appsflyer.AppState;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {

    /**
     * Returns at once. The callback's onResponse or onFailure runs later on an OkHttp worker
     * thread, and only errors raised while building the request, such as a malformed URL, reach
     * the catch here.
     */
    public static void getAsync(String url, final Callback callback) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            client.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks until the whole body is read. It returns null if the call or the read fails;
     * otherwise it returns the body text for any HTTP status, including error codes, because the
     * status is never checked.
     */
    public static String fetchBody(String url) {
        String respStr = null;
        try {
            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // try-with-resources closes the response, so its connection is released even if
            // reading the body throws.
            try (Response response = client.newCall(request).execute()) {
                respStr = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.log(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + url + LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respStr;
    }

    /**
     * Sends params unchanged as the POST body, using a media type parsed from decoded text. Unlike
     * fetchBody, a non-2xx status is logged and turned into an IOException, so the method returns
     * null.
     */
    public static String postBody(String url, String params) {
        String respStr = null;
        try {
            OkHttpClient client = new OkHttpClient();

            final MediaType mediaType
                    = MediaType.parse(LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
            RequestBody body = RequestBody.create(mediaType, params);

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    LogHelper.log(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + url);
                    // Thrown only to send the failure into the catch below, which logs it again
                    // with the exception message; it never leaves this method.
                    throw new IOException(LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + response);
                }
                respStr = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.log(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + url + LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respStr;
    }

    /**
     * Posts an empty form body, so the request carries no parameters beyond those in the URL. As
     * with getAsync, the result reaches the callback asynchronously.
     */
    public static void postAsync(String url, final Callback callback) {
        try {
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder().build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();

            try {
                client.newCall(request).enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
