package lifecycle;

/** The app's phases, as APP_STATE carries them. */
public class AppLifecycle {
    /**
     * FOREGROUND is the only phase this enum defines.
     */
    public enum Phase {
        FOREGROUND
    }
}
