package protocol;

/** An answer or push from the game's server: the action it belongs to and its JSON body. */
public class NetResponse {
    /**
     * The server message's type; for an answer, the action that was posted.
     */
    public final String action;
    public final String body;

    public NetResponse(String action, String body) {
        this.action = action;
        this.body = body;
    }
}
