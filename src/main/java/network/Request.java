package network;

/** A connection attempt that a strategy starts, and may cancel once another has won. */
public abstract class Request {

    /**
     * Must stop the attempt so that its callback no longer fires.
     */
    public abstract void cancel();
}
