package callback;

import protocol.NetResponse;

/** Hears the server's answer to one request. */
public interface ResponseCallback {
    void onResponse(NetResponse response);
}
