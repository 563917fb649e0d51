package request;

import message.Message;

/** Opens the session; the server answers with the schema of its messages. */
public class HandshakeRequest extends Message {
    /**
     * Public, so receivers can recognise this message by its route.
     */
    public static final String ROUTE = "handshake";

    public HandshakeRequest() {
        super(ROUTE);
    }
}
