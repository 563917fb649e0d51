package params;

import layaair.game.browser.ExportJavaFunction;

/** Hands an extra parameter to the game's script: its callback receives the key with its value. */
public class ExtraParams {

    public static void set(String key, String value, Object jscb) {
        // jscb is the script's callback; key and value are the arguments it receives.
        ExportJavaFunction.CallBackToJS(jscb, key, value);
    }
}
