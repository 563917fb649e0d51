package IxdaRia;

/** Where EventLogger queues its messages for upload. */
interface Backend {

    /**
     * LegacyBackend ignores flush; it sends only on triggerSync, flush or onPause.
     */
    void enqueue(String timeStamp, jTXSM3b_mushroomb.EventMessage message, boolean flush);

    /** Starts a send at once, retries counted afresh (after a login). */
    void triggerSync();

    /** Starts a send at once. */
    void flush();

    void setEnabled(boolean enabled);

    /** Re-arms the periodic send. */
    void refresh();

    void onPause();

    void onResume();
}
