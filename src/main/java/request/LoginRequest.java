package request;

import message.Message;

/** Logs the player in on the open session. */
public class LoginRequest extends Message {
    public static final String ROUTE = "login";

    /**
     * Both are sent as given; a null value is not rejected here.
     */
    public final String uid;
    public final String deviceId;

    public LoginRequest(String uid, String deviceId) {
        super(ROUTE);
        this.uid = uid;
        this.deviceId = deviceId;
    }
}
