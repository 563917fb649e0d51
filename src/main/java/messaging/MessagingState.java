package messaging;

/** Whether the game's receiver of SDK messages is ready; the game sets it once it listens. */
public class MessagingState {

    private static final MessagingState INSTANCE = new MessagingState();

    /**
     * Volatile, so a write from one thread is seen by readers on others.
     */
    public volatile boolean receiverReady;

    public static MessagingState getInstance() {
        return INSTANCE;
    }
}
