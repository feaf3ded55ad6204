package com.norvirex.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

/**
 * The app's shared helpers: messages and dialogs, text checks, device and network state.
 */
public class AppUtils {

    /** True for null and for text that is empty once trimmed. */
    public static boolean isEmptyString(String value) {
        return value == null || value.trim().length() == 0;
    }

    /** The device's Android id, sent with the API calls that identify a device. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows a message of the given kind (1 error, 2 success, 3 information); a long message stays
     * longer on screen. An empty message or a missing context shows nothing.
     */
    public static void showToast(Context context, String message, int kind, boolean longDuration) {
        if (context == null || isEmptyString(message)) {
            return;
        }
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * An alert with a title, a message and up to two buttons; an empty button text leaves that
     * button out. Both buttons report to the listener (-1 positive, -2 negative).
     */
    public static void showAlertDialog(Context context, String title, String message, String positive,
                                              String negative, DialogInterface.OnClickListener listener,
                                              boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!isEmptyString(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (!isEmptyString(positive)) {
            builder.setPositiveButton(positive, listener);
        }
        if (!isEmptyString(negative)) {
            builder.setNegativeButton(negative, listener);
        }
        builder.setCancelable(cancelable);
        builder.setOnCancelListener(cancelListener);
        builder.create().show();
    }
}
