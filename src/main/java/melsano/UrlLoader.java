/*
 * Wraps an OkHttp WebSocket so a strategy can treat a connection attempt as a Request and the
 * client can later use it as a WebSocket. Until a listener is set, open, close and failure become
 * onSuccess, onError and onFailure on the RequestCallback, run on the main thread; state decides
 * whether each one still counts. After setListener, frames and close events go to that listener
 * with this loader as the socket. accept drops the callback, recycle drops the listener and closes
 * the socket, and cancel aborts.
 */
package melsano;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import network.Request;
import network.RequestCallback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One WebSocket that a strategy opens to a host. Its callback hears on the main thread how the attempt
 * ends; once it is the one chosen (accept), the frames that follow go to the listener the client sets,
 * with this as the socket.
 */
public class UrlLoader extends Request implements WebSocket {

    public enum State {
        RUNNING,
        OPEN,
        FAILED,
        ERROR,
        CANCELED
    }

    /**
     * A single client is shared by every attempt, with a 10-second connect timeout.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Outcome blocks are posted to the main looper, so the state changes they make and the
     * callbacks they call run on that thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final WebSocket socket;
    /**
     * Starts as RUNNING. The posted outcome blocks set OPEN, ERROR and FAILED, and cancel sets
     * CANCELED.
     */
    private State state = State.RUNNING;
    /**
     * Both fields are volatile because they are set from calls such as accept, cancel or
     * setListener and read on OkHttp's threads or the main thread.
     */
    private volatile RequestCallback callback;
    private volatile WebSocketListener listener;

    public UrlLoader(String url, RequestCallback callback) {
        this.url = url;
        this.callback = callback;
        // OkHttp starts connecting as soon as the socket is built, so constructing a loader begins
        // the attempt.
        this.socket = CLIENT.newWebSocket(new okhttp3.Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                MAIN.post(() -> {
                    // An open that arrives after cancel, or after another outcome, is dropped.
                    if (state != State.RUNNING) {
                        return;
                    }
                    state = State.OPEN;
                    // The callback is read once into a local because accept or cancel may null the
                    // field between the check and the call.
                    RequestCallback c = UrlLoader.this.callback;
                    if (c != null) {
                        c.onSuccess(UrlLoader.this, response);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Frames that arrive before setListener are dropped. Only binary frames are
                // forwarded; text frames go to the base listener's empty handler.
                WebSocketListener l = listener;
                if (l != null) {
                    l.onMessage(UrlLoader.this, bytes);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                WebSocketListener l = listener;
                if (l != null) {
                    l.onClosing(UrlLoader.this, code, reason);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                WebSocketListener l = listener;
                if (l != null) {
                    l.onClosed(UrlLoader.this, code, reason);
                } else {
                    MAIN.post(() -> {
                        if (state != State.RUNNING) {
                            return;
                        }
                        state = State.ERROR;
                        RequestCallback c = UrlLoader.this.callback;
                        if (c != null) {
                            c.onError(UrlLoader.this, code, reason);
                        }
                    });
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                WebSocketListener l = listener;
                if (l != null) {
                    l.onFailure(UrlLoader.this, t, response);
                } else {
                    MAIN.post(() -> {
                        // Unlike open and close, a failure after OPEN is still reported and moves
                        // the state to FAILED; only CANCELED silences it. For example, a socket
                        // that opened and then dropped before a listener was set reports
                        // onFailure.
                        if (state == State.CANCELED) {
                            return;
                        }
                        state = State.FAILED;
                        RequestCallback c = UrlLoader.this.callback;
                        if (c != null) {
                            c.onFailure(UrlLoader.this, t, response);
                        }
                    });
                }
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public State getState() {
        return state;
    }

    /** This attempt won: the strategy lets go of it. */
    public void accept() {
        // With the callback gone, later outcome blocks find null and report nothing to the
        // strategy.
        callback = null;
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    public boolean sendBytes(ByteString bytes) {
        return socket.send(bytes);
    }

    /** The client is done with this connection. */
    public void recycle() {
        // The listener is cleared first, so the close that follows is not forwarded to the client.
        // With state OPEN, the posted close block returns early as well.
        listener = null;
        socket.close(1000, null);
    }

    @Override
    public void cancel() {
        // Only a live attempt becomes CANCELED; FAILED or ERROR keeps its recorded value.
        if (state == State.RUNNING || state == State.OPEN) {
            state = State.CANCELED;
        }
        callback = null;
        // cancel drops the connection at once, without a close handshake.
        socket.cancel();
    }

    @Override
    public okhttp3.Request request() {
        return socket.request();
    }

    @Override
    public long queueSize() {
        return socket.queueSize();
    }

    @Override
    public boolean send(String text) {
        return socket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return socket.send(bytes);
    }

    @Override
    public boolean close(int code, @Nullable String reason) {
        return socket.close(code, reason);
    }
}
