package message;

/** A message from the game's server: its type (the frame's route) and its payload as JSON text. */
public class SocketMessage {
    public final String type;
    public final String payload;

    public SocketMessage(String type, String payload) {
        this.type = type;
        this.payload = payload;
    }
}
