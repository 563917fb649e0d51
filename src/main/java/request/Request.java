package request;

/**
 * A request that can be started, paused and cleared.
 */
public interface Request {
    /**
     * Tells Request to begin loading
     */
    void begin();

    /**
     * Tells request to pause loading
     */
    void pause();

    /**
     * Clears this request. After calling clear, {@link #isCleared()} should return {@code true}.
     */
    void clear();

    /**
     * Returns {@code true} if the request is currently running.
     */
    boolean isRunning();

    /**
     * Returns {@code true} if the request is complete.
     */
    boolean isComplete();

    /**
     * Returns if the request has been cleared.
     */
    boolean isCleared();

    /**
     * Return {@code true} if the request is equivalent to the given request.
     */
    boolean isEquivalentTo(Request other);

    /**
     * Returns {@code true} if any resource has been set.
     */
    boolean isAnyResourceSet();
}
