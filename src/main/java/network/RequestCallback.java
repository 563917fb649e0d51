package network;

import androidx.annotation.Nullable;

import okhttp3.Response;

/** How a connection attempt ends: it opened, it was refused with a code, or it failed. */
public interface RequestCallback {
    void onSuccess(Request request, Response response);

    /**
     * The server closed during the attempt; code and message are its close code and reason.
     */
    void onError(Request request, int code, String message);

    void onFailure(Request request, Throwable e, @Nullable Response response);
}
