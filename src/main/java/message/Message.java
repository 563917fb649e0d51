package message;

/** A message the SDK sends to the game's server, as JSON; its route names what it is. */
public abstract class Message {
    /**
     * For NetClient requests this is the action, which the answer's type must match.
     */
    public final String route;

    protected Message(String route) {
        this.route = route;
    }
}
