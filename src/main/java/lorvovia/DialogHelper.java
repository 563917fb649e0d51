/*
 * Shows at most one alert at a time on the activity that SdkLifecycle reports, and lets the user
 * either go to a store page or URL or close the alert. It uses one shared instance that keeps the
 * dialogs it built and a cancel flag; once set, the flag turns every later showDialog call into a
 * no-op. showDialog returns early if the app is in the background, the flag is set, there is no
 * live activity, or a dialog is already showing. The positive button hands off to openTarget,
 * which picks where to go.
 */
package lorvovia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import com.appsflyer.AppState;

import common.PrefsUtil;
import config.AppConfig;
import sdk.SdkLifecycle;

import strings_mushroomb.StringDecoder;

/**
 * Simple dialog helper.
 */

public class DialogHelper {
    /**
     * Created eagerly, so the dialog references and the cancel flag are shared by every caller for
     * the life of the process.
     */
    private static final DialogHelper INSTANCE = new DialogHelper();

    /**
     * Kept only so a later showDialog can see that a dialog is still on screen and not stack a
     * second one.
     */
    private Dialog alertDialog = null;
    private AppCompatDialog appCompatAlertDialog = null;
    private boolean dismissed = false; // once cancelled, the dialog is not shown again.

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    private DialogHelper() {
        super();
    }

    /**
     * Order of choice: a non-empty marketPackage wins, then a non-empty url opened through an
     * intent, and if both are empty the app's own package name is used. Any exception, such as no
     * activity able to handle the intent, is caught and printed, so a button press never crashes
     * the app.
     */
    private void openTarget(Activity context, String marketPackage, String url) {
        try {
            if (!TextUtils.isEmpty(marketPackage)) {
                PrefsUtil.openAppOrFallback(context, marketPackage, AppConfig.getInstance().getStoreParams());
            } else {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(url));
                    context.startActivity(intent);
                } else {
                    PrefsUtil.openAppOrFallback(context, AppState.getContext().getPackageName(), AppConfig.getInstance().getStoreParams());
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param forceRestart if true, the app exits when the dialog is closed by the neutral button or cancelled.
     */
    public void showDialog(String text, final boolean forceRestart, final String marketPackage, final String url) {
        // With the app in the background there is no visible activity to attach the alert to.
        if (!AppState.inForeground) {
            return;
        }
        
        // if cancelled before, do not display dialog.
        if (dismissed) {
            return;
        }

        // TextUtils.isEmpty is true for both null and a zero-length string, so either one gets the
        // decoded default message.
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode(new byte[]{}, "");
        }

        // A dialog needs the window of a live activity, so a null or destroyed activity ends the
        // call quietly.
        final Activity activity = SdkLifecycle.getInstance().getActivity();

        if (activity == null) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        if (activity instanceof Activity) {
            // Both fields are checked, so a dialog of either kind that is still showing blocks a
            // new one.
            if (alertDialog != null && alertDialog.isShowing()) {
                return;
            }

            if (appCompatAlertDialog != null && appCompatAlertDialog.isShowing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(text);
            // Pressing this does not set dismissed, so the alert may be shown again on a later
            // call.
            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // open the market page or the url.
                    openTarget(activity, marketPackage, url);
                }

            });
            builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener(){

                @Override
                public void onClick(final DialogInterface iface, final int n) {
                    // When forceRestart is false this button only closes the alert and leaves
                    // dismissed unset, so later calls can show it again.
                    if (forceRestart) {
                        System.exit(0);    // 直接彻底退出
                    }
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface iface) {
                    // Cancelling, for example with the back key, either ends the process or sets
                    // the flag that suppresses every future call.
                    if (forceRestart) {
                        System.exit(0);    // 直接彻底退出
                    }
                    else {
                        dismissed = true;
                    }
                }
            });

            // The reference is stored before show so the isShowing guard sees it on the next call.
            alertDialog = builder.create();
            alertDialog.show();
        }
        else {
            // Same message, buttons and listeners as above, built with the androidx builder and
            // stored in the other field.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(text);
            builder.setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // open the market page or the url.
                    openTarget(activity, marketPackage, url);
                }

            });
            builder.setNeutralButton(StringDecoder.decode(new byte[]{}, ""), new DialogInterface.OnClickListener(){

                @Override
                public void onClick(final DialogInterface iface, final int n) {
                    if (forceRestart) {
                        System.exit(0);    // 直接彻底退出
                    }
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface iface) {
                    if (forceRestart) {
                        System.exit(0);    // 直接彻底退出
                    }
                    else {
                        dismissed = true;
                    }
                }
            });

            // Stored for the same isShowing guard at the start of showDialog.
            appCompatAlertDialog = builder.create();
            appCompatAlertDialog.show();
        }
    }

}
