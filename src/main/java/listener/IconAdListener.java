package listener;

/** Hears an icon ad's events, each as the JSON that IconAdManager builds. */
public interface IconAdListener {
    /**
     * Each callback gets the event's JSON text, not a parsed object.
     */
    void onShow(String json);

    void onClick(String json);

    void onHide(String json);

    void onInteractive(String json);
}
