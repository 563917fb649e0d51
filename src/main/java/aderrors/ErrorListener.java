package aderrors;

/** Hears the ad errors: a show, click, close or load that failed. */
public interface ErrorListener {
    /**
     * Each method gets the text of one failed ad action.
     */
    void onShowError(String info);

    void onClickError(String info);

    void onCloseError(String info);

    void onLoadError(String info);
}
