package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir engine's bridge to the game's JavaScript (the host engine, not served here).
 * Each answer the SDK sends to a JS callback is kept in {@link #calls} as "method=value", where the game's
 * script would receive it.
 */
public final class ExportJavaFunction {

    public static final List<String> calls = new ArrayList<>();

    private ExportJavaFunction() {
    }

    public static synchronized void CallBackToJS(Object jscb, String method, Object value) {
        calls.add(method + "=" + value);
    }
}
