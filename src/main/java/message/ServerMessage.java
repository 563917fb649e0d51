package message;

/** A message from the game's server: its type (the frame's route) and its body as JSON text. */
public class ServerMessage {
    /**
     * NetClient matches this against the action of a waiting request.
     */
    public final String type;
    public final String body;

    public ServerMessage(String type, String body) {
        this.type = type;
        this.body = body;
    }
}
