/*
 * Adapts the Backend calls to an EventUploader. Messages go straight to the uploader, and a sync,
 * a flush or a pause each schedule an upload message on it. The flush flag, setEnabled, refresh
 * and onResume do nothing here.
 */
package IxdaRia;

/** The legacy upload path: EventUploader and its counter. */
class LegacyBackend implements Backend {

    private final EventUploader uploader;

    LegacyBackend() {
        uploader = new EventUploader();
        // The uploader is initialised once here, before any enqueue can reach it.
        uploader.init();
    }

    @Override
    public void enqueue(String timeStamp, jTXSM3b_mushroomb.EventMessage message, boolean flush) {
        uploader.enqueue(timeStamp, message);
    }

    @Override
    public void triggerSync() {
        uploader.scheduleMessage(1);
    }

    @Override
    public void flush() {
        uploader.scheduleMessage(1);
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onPause() {
        uploader.scheduleMessage(1);
    }

    @Override
    public void onResume() {
    }
}
