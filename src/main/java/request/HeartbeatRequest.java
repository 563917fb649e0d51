package request;

import message.Message;

/** Keeps the session alive; the server answers with its time. */
public class HeartbeatRequest extends Message {
    /**
     * Public, so receivers can recognise this message by its route.
     */
    public static final String ROUTE = "heartbeat";

    public HeartbeatRequest() {
        super(ROUTE);
    }
}
