/*
 * Static helpers whose only shared state is the mutable MEDIA_BASE_URL and a guide-language
 * preference. A few core methods do the work: showToast, showProgressDialog and dismissDialog, the
 * AlertDialog-based showAlertDialog, the code-built showButtonDialog, activityChangeAnimation,
 * highlightText, getMediaUrl with the Glide loadImage forms, and the intent builders for sharing,
 * profiles and scan results. Most other public methods forward in one line to one of these under
 * another name, so changing a core method changes every name that forwards to it.
 */
package com.norvirex.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvirex.norvirex.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: messages and dialogs, text checks, device and network state, screen
 * transitions, the guide language, dates, styled text and image loading.
 */
public class AppUtils {

    /** Server timestamps, as in "2019-05-04T10:30:00". */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /** Base address of the media the API names by folder and file ("user_profile/", "m", "abc.jpg"). */
    public static String MEDIA_BASE_URL = "https://media.example/";

    /**
     * The key of the guide language inside the PrefKeys.PREFS_NAME preferences. getGuideLanguage
     * reads it and toggleShowcaseLanguage writes it.
     */
    private static final String PREF_GUIDE_LANGUAGE = "pref_key_app_guide_language";

    // ---------------------------------------------------------------- text checks

    /** True for null and for text that is empty once trimmed. */
    public static boolean isEmptyString(String value) {
        // String.trim removes only characters up to U+0020, so text made only of no-break spaces
        // counts as not empty.
        return value == null || value.trim().length() == 0;
    }

    /**
     * True for null, blank text (a TextView counts by its text), an empty collection, map, JSON
     * array or object, and a file that is missing or has no bytes.
     */
    public static boolean isEmpty(Object value) {
        // The checks run in this order and the first matching type decides. TextView is tested
        // before CharSequence, so a view is judged by its text and not by its toString.
        if (value == null) {
            return true;
        }
        if (value instanceof TextView) {
            return isEmpty(((TextView) value).getText());
        }
        if (value instanceof CharSequence) {
            // Blank means nothing is left after trim: "  " is empty, but "0" is not.
            return value.toString().trim().length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length() == 0;
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        }
        if (value instanceof File) {
            // The file is checked on disk on every call, so the answer can change between calls.
            return !((File) value).exists() || ((File) value).length() == 0;
        }
        // Only arrays of objects are caught here. A primitive array such as int[] falls through to
        // toString, whose text is never blank, so it never counts as empty.
        if (value instanceof Object[]) {
            return ((Object[]) value).length == 0;
        }
        // Any other type is judged by the trimmed text of its toString.
        return value.toString().trim().length() == 0;
    }

    /**
     * The exact negation of isEmpty, with the same type rules and the same null handling.
     */
    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /** A name (a person, team, tournament, shop or ground, or grounds between commas) holds a letter or a digit. */
    public static boolean isValidName(String name) {
        // (?s) lets "." cross line breaks, so multi-line text passes if any line holds a letter or
        // digit. \p{L} and \p{N} accept letters and digits of any script. Example: "-7-" passes,
        // "--" fails.
        return !isEmptyString(name) && name.matches("(?s).*[\\p{L}\\p{N}].*");
    }

    /** A mobile number: 6 to 15 digits, an optional leading '+'. */
    public static boolean isValidMobileNumber(String number) {
        // matches must cover the whole trimmed text, so spaces or dashes inside fail.
        // "+919876543210" has 12 digits and passes. "98765 43210" fails.
        return !isEmptyString(number) && number.trim().matches("\\+?[0-9]{6,15}");
    }

    public static boolean isValidEmail(String email) {
        return !isEmptyString(email)
                && email.trim().matches("[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}");
    }

    /** The text with blanks treated as none: null becomes "". */
    public static String nullToEmpty(String value) {
        // Only null is replaced. Blank text such as " " comes back unchanged.
        return value == null ? "" : value;
    }

    // ---------------------------------------------------------------- device and network

    /** The device's Android id, sent with the API calls that identify a device. */
    public static String getDeviceId(Context context) {
        // ANDROID_ID comes from the secure settings table. A null answer becomes "", so callers
        // can append it without a null check.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id where no context is at hand: the application's. */
    public static String getDeviceIdentifier() {
        // Goes through the application object from NorviRex.getInstance() instead of a caller's
        // context.
        return getDeviceId(com.norvirex.norvirex.NorviRex.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        // A missing context or connectivity service counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active. Otherwise isConnected decides,
        // so a network that is still connecting counts as offline.
        return info != null && info.isConnected();
    }

    /** The app's version name, "" if it can't be read. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName and an unknown package both come back as "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            // A NameNotFoundException means the package manager does not know the package. From
            // Android 11 on, that also depends on which packages this app declares it may see.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        // From Android 8 on, getRunningServices lists only the caller's own services. The match is
        // on the fully qualified class name.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator() {
        // Each test is one heuristic over the Build fields, and any single match returns true.
        // "robolectric" is the fingerprint under that unit-test runtime.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || "robolectric".equals(Build.FINGERPRINT) || Build.PRODUCT.contains("sdk");
    }

    // ---------------------------------------------------------------- sizes

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density and the result is rounded. Example:
        // 16dp at density 2.75 is 44px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, int dp) {
        // Widens to float and takes the same path, so 16 and 16f give the same pixel count.
        return dpToPx(context, (float) dp);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The height is the platform's own status_bar_height dimen, looked up by name. The result
        // is 0 when the resource id cannot be found.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** How many columns of the given width in dp fit across the screen (at least one). */
    public static int getColumnCount(Context context, int columnWidthDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 pixels at density 3 is 360dp, so columns of 120dp give 3. A screen
        // narrower than one column still gives 1.
        float widthDp = metrics.widthPixels / metrics.density;
        return Math.max(1, (int) (widthDp / columnWidthDp));
    }

    public static Drawable getDrawable(int resId, Context context) {
        // Resolves against the context's theme, so theme attributes inside the drawable take the
        // caller's theme.
        return ContextCompat.getDrawable(context, resId);
    }

    // ---------------------------------------------------------------- messages

    /**
     * Shows a message of the given kind (1 error, 2 success, 3 information); a long message stays
     * longer on screen. An empty message or a missing context shows nothing.
     */
    public static void showToast(Context context, String message, int kind, boolean longDuration) {
        // A null context or blank message returns before any Toast is made.
        if (context == null || isEmptyString(message)) {
            return;
        }
        // Toast has only the two durations, and longDuration picks between them.
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        // The short form uses kind 3 and the short duration.
        showToast(context, message, 3, false);
    }

    /** A message in the middle of the screen. */
    public static void showCenterToast(Context context, String message, int kind, boolean longDuration) {
        if (context == null || isEmptyString(message)) {
            return;
        }
        // Built like showToast, then given centre gravity with no offset.
        Toast toast = Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // ---------------------------------------------------------------- progress

    /** A spinning "please wait" dialog; cancelable lets Back close it. */
    public static ProgressDialog showProgressDialog(Context context, boolean cancelable) {
        // The please_wait string is read through the given context, in its locale.
        return showProgressDialog(context, context.getString(R.string.please_wait), cancelable);
    }

    @SuppressWarnings("deprecation")
    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        // The dialog is built and returned even when it is not shown, so callers can always hand
        // it to dismissDialog later.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // A touch outside never closes it. Only Back does, and only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        // Showing is skipped for a finishing activity, because adding a window for one fails. A
        // non-activity context always shows it.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        // Back cannot close this form.
        return showProgressDialog(context, message, false);
    }

    /** Closes a dialog that is showing; a missing or closed one is left alone. */
    public static void dismissDialog(Dialog dialog) {
        // Null, closed, or already detached dialogs all end without an error. dismiss throws
        // IllegalArgumentException when the dialog's window is no longer attached.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // its window is already gone
        }
    }

    /** Hides a progress view laid over a screen. */
    public static void dismissDialog(View progressView) {
        if (progressView != null) {
            // GONE, not INVISIBLE, so the view also gives up its layout space. The overload lets
            // callers pass a dialog or a view under the same name.
            progressView.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * An alert with a title, a message and up to two buttons; an empty button text leaves that
     * button out. Both buttons report to the listener (-1 positive, -2 negative).
     */
    public static void showAlertDialog(Context context, String title, CharSequence message, String positive,
                                       String negative, DialogInterface.OnClickListener listener,
                                       boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A blank title is left unset, so the alert shows no title area.
        if (!isEmptyString(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // One listener serves both buttons. A blank button text leaves that button out, and the
        // listener then never hears its which value.
        if (!isEmptyString(positive)) {
            builder.setPositiveButton(positive, listener);
        }
        if (!isEmptyString(negative)) {
            builder.setNegativeButton(negative, listener);
        }
        builder.setCancelable(cancelable);
        // A null cancel listener is accepted and simply adds no cancel callback.
        builder.setOnCancelListener(cancelListener);
        // create().show() needs a context that can hold a window, such as an activity.
        builder.create().show();
    }

    public static void showAlertDialog(Context context, String title, CharSequence message, String positive,
                                       String negative, DialogInterface.OnClickListener listener,
                                       boolean cancelable) {
        // The same alert with no cancel listener.
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, null);
    }

    /** The same alert; the flag before the listener marks a styled (spannable) message. */
    public static void showAlertDialog(Context context, String title, CharSequence message, String positive,
                                       String negative, boolean styledMessage,
                                       DialogInterface.OnClickListener listener, boolean cancelable) {
        // The message goes through as a CharSequence, so any spans in it are kept.
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, null);
    }

    /**
     * A dialog of up to three buttons (ids btnPositive, btnNegative and btnNatural) with a line of
     * extra information under the message; a tap closes it and reports the button to the listener.
     */
    public static Dialog showAlertDialog(Context context, String title, CharSequence message, String info,
                                         String positive, String negative, String neutral, boolean styledMessage,
                                         View.OnClickListener listener, boolean cancelable) {
        // Uses the dialog built in code with no picture (image resource 0). It returns that dialog
        // so the caller can close it.
        return showButtonDialog(context, 0, title, message, info, positive, negative, neutral, listener, cancelable);
    }

    /** The two-button dialog (btnPositive, btnNegative) answering a View.OnClickListener. */
    public static Dialog showAlertDialog(Context context, String title, CharSequence message, String positive,
                                         String negative, boolean styledMessage,
                                         View.OnClickListener listener, boolean cancelable) {
        // The info line and the neutral button are passed as "", which the info check and
        // addButton both skip.
        return showButtonDialog(context, 0, title, message, "", positive, negative, "", listener, cancelable);
    }

    /** An alert with a line of extra information under the message. */
    public static void showAlertDialog(Context context, String title, CharSequence message, String info,
                                       String positive, String negative,
                                       DialogInterface.OnClickListener listener, boolean cancelable) {
        // The info is added to the message after a blank line. Blank info leaves the message
        // alone.
        showAlertDialog(context, title, isEmptyString(info) ? message : message + "\n\n" + info, positive, negative,
                listener, cancelable, null);
    }

    /** The arrange-match help (how a challenge for a match works), with an OK button. */
    public static void showHelpDialog(Context context) {
        // Both texts are read through the context in its current locale. The alert gets only an OK
        // button and is cancelable.
        showAlertDialog(context, context.getString(R.string.menu_arrange_match), context.getString(R.string.help_arrange_match));
    }

    /** An alert with only an OK button. */
    public static void showAlertDialog(Context context, String title, CharSequence message) {
        // android.R.string.ok is the platform's localized OK. The negative button is left out and
        // there is no listener, so OK just closes the alert.
        showAlertDialog(context, title, message, context.getString(android.R.string.ok), "", null, true, null);
    }

    /**
     * A dialog with a picture over its title and message, and two buttons (ids btnPositive and
     * btnNegative); a tap closes it and reports the button to the listener.
     */
    public static Dialog showImageDialog(Context context, int imageRes, String title, String message,
                                         String positive, String negative, View.OnClickListener listener) {
        // This form is always cancelable.
        return showButtonDialog(context, imageRes, title, message, "", positive, negative, "", listener, true);
    }

    /** The picture dialog; cancelable lets Back close it. */
    public static Dialog showImageDialog(Context context, int imageRes, String title, String message,
                                         String positive, String negative, boolean cancelable,
                                         View.OnClickListener listener) {
        return showButtonDialog(context, imageRes, title, message, "", positive, negative, "", listener, cancelable);
    }

    /**
     * Builds the dialog in code as a vertical LinearLayout: an optional picture, an optional bold
     * title, the message, an optional info line, then the buttons. The listener gets the tapped
     * Button, so it tells the buttons apart by getId.
     */
    private static Dialog showButtonDialog(Context context, int imageRes, String title, CharSequence message,
                                           String info, String positive, String negative, String neutral,
                                           final View.OnClickListener listener, boolean cancelable) {
        // Final, so the shared click handler below can close this same dialog.
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16dp of padding on every side, converted for the screen's density.
        int pad = dpToPx(context, 16);
        root.setPadding(pad, pad, pad, pad);
        // 0 means no picture. Any other value must be a drawable resource id.
        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            root.addView(image);
        }
        if (!isEmptyString(title)) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tvTitle);
        }
        // The message view is always added, even when its text is blank.
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        root.addView(tvMessage);
        if (!isEmptyString(info)) {
            TextView tvInfo = new TextView(context);
            tvInfo.setText(info);
            root.addView(tvInfo);
        }
        // The buttons stack vertically and align to the end edge.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.END);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so a listener that opens another
                // dialog is not covered by this one.
                dismissDialog(dialog);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        // Buttons are added in this order, and a blank text skips one. Which ids exist therefore
        // depends on the texts given. R.id.btnNatural is the id of the neutral button.
        addButton(buttons, R.id.btnPositive, positive, click);
        addButton(buttons, R.id.btnNegative, negative, click);
        addButton(buttons, R.id.btnNatural, neutral, click);
        root.addView(buttons);
        dialog.setContentView(root);
        // setCancelable only controls Back and touch-outside. Button taps close the dialog through
        // the handler whatever it is set to.
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    private static void addButton(LinearLayout parent, int id, String text, View.OnClickListener click) {
        // A blank text adds no button, so the listener never sees that id.
        if (isEmptyString(text)) {
            return;
        }
        Button button = new Button(parent.getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(click);
        parent.addView(button);
    }

    /** The alert with its title and message given as string resources. */
    public static void showAlertDialog(Context context, int titleRes, int messageRes, String positive,
                                       String negative, DialogInterface.OnClickListener listener,
                                       boolean cancelable) {
        // Both string resources are resolved through the context before the alert is built.
        showAlertDialog(context, context.getString(titleRes), context.getString(messageRes), positive, negative,
                listener, cancelable, null);
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // When nothing has focus, the decor view stands in. Any view of the window carries the
        // token hideSoftInputFromWindow needs.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        // A null context or view does nothing.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0: the keyboard is hidden whether or not it was shown on the user's request.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first, because the input method attaches to the focused view.
        // SHOW_IMPLICIT is a soft request the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---------------------------------------------------------------- screen transitions

    /** The slide of a screen change: forward when a screen opens, back when one closes. */
    public static void activityChangeAnimation(Activity activity, boolean forward) {
        if (activity == null) {
            return;
        }
        // overridePendingTransition applies to the startActivity or finish that came just before
        // it, so callers invoke this straight after one of those. forward uses the start pair of
        // animations, otherwise the back pair.
        if (forward) {
            activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
        } else {
            activity.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        }
    }

    public static void activityChangeAnimation(Activity activity) {
        // The one-argument form plays the back slide.
        activityChangeAnimation(activity, false);
    }

    /** Closes the screen with the back slide. */
    public static void finishActivity(Activity activity) {
        // Closes with the back slide.
        finishActivity(activity, false);
    }

    public static void finishActivity(Activity activity, boolean forward) {
        if (activity == null) {
            return;
        }
        // finish comes first and the transition right after it, the order
        // overridePendingTransition needs to attach to this closing.
        activity.finish();
        activityChangeAnimation(activity, forward);
    }

    // ---------------------------------------------------------------- guide language

    /** The language of the help and guide texts: "hi" or "en" (the default). */
    private static String getGuideLanguage(Context context) {
        String language = PrefsHelper.getInstance(context, PrefKeys.PREFS_NAME).getString(PREF_GUIDE_LANGUAGE);
        // A blank or missing preference reads as "en", so a fresh install starts in English.
        return isEmptyString(language) ? "en" : language;
    }

    /** The guide language's code ("en" or "hi"), as the API takes it. */
    public static String getLanguageCode(Context context) {
        // Returns the same value as the guide language, so it is never empty.
        return getGuideLanguage(context);
    }

    /** Switches the guide language between English and Hindi. */
    public static void toggleShowcaseLanguage(Context context) {
        // Anything other than "hi" (any case), including "en", switches to "hi". Only "hi"
        // switches back to "en".
        String next = "hi".equalsIgnoreCase(getGuideLanguage(context)) ? "en" : "hi";
        // Written under the guide-language key, so the next getGuideLanguage and
        // getLocalizedString see the new value.
        PrefsHelper.getInstance(context, PrefKeys.PREFS_NAME).putString(PREF_GUIDE_LANGUAGE, next);
    }

    /** A string resource in the guide language, formatted with the arguments. */
    public static String getLocalizedString(Context context, int resId, Object... args) {
        // A copy of the configuration is changed, so the app's own resources keep their locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(getGuideLanguage(context)));
        // createConfigurationContext gives resources in the guide language for this lookup only.
        Resources resources = context.createConfigurationContext(configuration).getResources();
        // With no arguments the plain getString is used, so a "%" in the text is not read as a
        // format sign. With arguments the text is formatted.
        return args == null || args.length == 0 ? resources.getString(resId) : resources.getString(resId, args);
    }

    // ---------------------------------------------------------------- dates

    /** Rewrites a date from one pattern to another; text that doesn't parse is returned as it is. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        // Blank input gives "", not the input itself.
        if (isEmptyString(date)) {
            return "";
        }
        try {
            // Both formats use Locale.US, so month and day names parse and print in English
            // whatever the device language.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.US).parse(date);
            return new SimpleDateFormat(toPattern, Locale.US).format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            // A date that does not parse, or a pattern that SimpleDateFormat rejects, returns the
            // original text unchanged.
            return date;
        }
    }

    /** Now, as the server writes timestamps. */
    public static String getCurrentDateTime() {
        // Uses the device clock and default time zone, and writes no zone marker.
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(new Date());
    }

    /** Today in the given pattern. */
    public static String getCurrentDate(String pattern) {
        // A new SimpleDateFormat on each call, because SimpleDateFormat is not thread-safe and
        // none is shared here.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** Today and now as a screen shows it, e.g. "04-May-19 10:30 AM". */
    public static String getCurrentDate() {
        // hh is the 12-hour clock, so the aa marker is what tells morning from afternoon.
        return getCurrentDate("dd-MMM-yy hh:mm aa");
    }

    public static String getCurrentTime() {
        // HH is the 24-hour clock, with seconds.
        return getCurrentDate("HH:mm:ss");
    }

    /** A date as match setup shows it ("EE, MMM dd yyyy hh:mm a") rewritten for the server. */
    public static String toServerDate(String displayDate) {
        // EE and MMM must be English names, because formatDate parses with Locale.US. Text that
        // does not parse comes back in its display form.
        return formatDate(displayDate, "EE, MMM dd yyyy hh:mm a", SERVER_DATE_FORMAT);
    }

    /** True when the end date (as the date fields show it, "dd-MM-yyyy") comes before the start. */
    public static boolean isInvalidDateRange(String start, String end) {
        try {
            // Both dates go through the same day-month-year format.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            // before is strict, so an end equal to the start is a valid range.
            return format.parse(end).before(format.parse(start));
        } catch (ParseException e) {
            // Text that does not parse counts as an invalid range.
            return true;
        }
    }

    // ---------------------------------------------------------------- styled text

    /** The text with the part in bold (the first time it appears). */
    public static SpannableString highlightText(Context context, String text, String part) {
        // A null text gives an empty spannable. The context is not read.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text != null && !isEmptyString(part)) {
            // indexOf finds only the first occurrence, and the match is case-sensitive.
            int start = text.indexOf(part);
            if (start >= 0) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** The text with every occurrence of the part in the colour, scaled by the relative size. */
    public static SpannableString highlightText(Context context, String text, String part, int color,
                                                float relativeSize) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // An empty part is refused before the loop. indexOf("", end) would keep returning end, and
        // the loop would never move on.
        if (text == null || part == null || part.length() == 0) {
            return spannable;
        }
        int start = text.indexOf(part);
        while (start >= 0) {
            int end = start + part.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(relativeSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search restarts at the end of the last match, so overlapping matches are styled
            // once. Example: "aaa" with part "aa" styles only the first two characters.
            start = text.indexOf(part, end);
        }
        return spannable;
    }

    /** The text with each of the parts in bold. */
    public static SpannableString highlightText(Context context, String text, List<String> parts) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // A null text or null list returns the plain text.
        if (text == null || parts == null) {
            return spannable;
        }
        for (String part : parts) {
            // Blank parts are skipped. Only each part's first occurrence is bolded, and parts that
            // overlap stack two bold spans.
            if (isEmptyString(part)) {
                continue;
            }
            int start = text.indexOf(part);
            if (start >= 0) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Sets the action bar title in the app's title font. */
    public static void setActionBarTitle(String title, ActionBar actionBar, Context context) {
        if (actionBar == null) {
            return;
        }
        // A null title becomes an empty one.
        SpannableString spannable = new SpannableString(title == null ? "" : title);
        // The font is named by a string resource and laid over the whole title by a
        // CustomTypefaceSpan.
        spannable.setSpan(new CustomTypefaceSpan(context, context.getString(R.string.font_roboto_slab_regular)), 0,
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(spannable);
    }

    /** Sets a font from the app's assets (a font_* string) on a text view. */
    public static void applyFont(Context context, TextView textView, String fontPath) {
        if (textView != null) {
            // createFromAsset throws a RuntimeException when the path is not among the assets, and
            // it builds a new Typeface on every call.
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }
    }

    /** Sets the text, or hides the view when there is none. */
    public static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Blank or null text hides the view with GONE.
        if (isEmptyString(text)) {
            textView.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE each time, so a reused view that was hidden
            // earlier shows again.
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    // ---------------------------------------------------------------- images

    /** The address of a media file: a full address as it is, else base, folder, size and name. */
    private static String getMediaUrl(String name, String size, String folder) {
        // null stays null.
        if (name == null) {
            return null;
        }
        // A full http or https address comes back unchanged, and so does any name when the folder
        // is blank.
        if (name.startsWith("http://") || name.startsWith("https://") || isEmptyString(folder)) {
            return name;
        }
        // The folder must end in "/" itself, since nothing is added after it. Example: folder
        // "user_profile/", size "m" and name "abc.jpg" give MEDIA_BASE_URL followed by
        // "user_profile/m/abc.jpg". A blank size adds no size segment.
        return MEDIA_BASE_URL + folder + (isEmptyString(size) ? "" : size + "/") + name;
    }

    /**
     * Loads an image into the view: a local file when fromFile is set, else the media named by
     * name, size and folder. With showPlaceholder the view shows the placeholder (the given one,
     * or the default player picture) while it loads and when it fails; cache keeps it on disk.
     */
    public static void loadImage(Context context, String name, ImageView view, boolean showPlaceholder,
                                 boolean cache, int placeholderRes, boolean fromFile, File file, String size,
                                 String folder) {
        // Glide.with throws for a destroyed activity, so such loads return early.
        if (context == null || view == null || isDestroyed(context)) {
            return;
        }
        // fromFile with a null file falls back to the media address built from name, size and
        // folder.
        RequestBuilder<Drawable> request = fromFile && file != null
                ? Glide.with(context).load(file)
                : Glide.with(context).load(getMediaUrl(name, size, folder));
        RequestOptions options = new RequestOptions();
        // -1 means no placeholder was given. With showPlaceholder, default_player stands in for -1
        // and shows both while loading and on failure.
        if (showPlaceholder) {
            int placeholder = placeholderRes != -1 ? placeholderRes : R.drawable.default_player;
            options = options.placeholder(placeholder).error(placeholder);
        } else if (placeholderRes != -1) {
            options = options.error(placeholderRes);
        }
        if (!cache) {
            // cache false skips both the disk and the memory cache, so a changed picture at the
            // same address is fetched again.
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        // into(view) replaces any earlier request for the same view, so a reused list row shows
        // only its latest image.
        request.apply(options).into(view);
    }

    /** Loads a picked or cropped image (a Uri, a File or a path) into the view. */
    public static void loadImage(Context context, Object source, ImageView view, boolean showPlaceholder,
                                 boolean cache) {
        // A null source returns early, as do a null context or view and a destroyed activity.
        if (context == null || view == null || source == null || isDestroyed(context)) {
            return;
        }
        RequestOptions options = showPlaceholder
                ? new RequestOptions().placeholder(R.drawable.default_player).error(R.drawable.default_player)
                : new RequestOptions();
        // A String goes through getMediaUrl with a blank folder, which returns it unchanged. A Uri
        // or File goes to Glide as it is.
        Glide.with(context).load(source instanceof String ? getMediaUrl((String) source, "", "") : source)
                .apply(options).into(view);
    }

    /** Loads an image (a full address or the placeholder) sized to width x height. */
    public static void loadImage(Context context, String url, int placeholderRes, File file, int width,
                                 int height, ImageView view) {
        if (context == null || view == null || isDestroyed(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // -1 again means no placeholder. Any other id shows while loading and on failure.
        if (placeholderRes != -1) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        // The decoded size is fixed only when both sides are positive.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // Source order: the file wins. Otherwise a blank url with a placeholder loads the
        // placeholder resource itself. Otherwise the url is loaded as given, blank or null
        // included.
        Object source = file != null ? file : (isEmptyString(url) && placeholderRes != -1 ? (Object) placeholderRes : url);
        Glide.with(context).load(source).apply(options).into(view);
    }

    /** Loads an image by its full address. */
    public static void loadImage(Context context, String url, ImageView view, boolean showPlaceholder) {
        // Cache on and no file. The blank size and folder make getMediaUrl pass the address
        // through unchanged.
        loadImage(context, url, view, showPlaceholder, true, -1, false, null, "", "");
    }

    private static boolean isDestroyed(Context context) {
        // Only an Activity can report itself destroyed. Any other context passes this check.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    // ---------------------------------------------------------------- views

    public static void showView(View view) {
        if (view != null) {
            // A null view does nothing.
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            // GONE, not INVISIBLE, so the view also gives up its layout space.
            view.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------- links and sharing

    /** Opens a web address in a browser; nothing happens when no app can show it. */
    public static void openUrl(Context context, String url) {
        if (context == null || isEmptyString(url)) {
            return;
        }
        String address = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } catch (ActivityNotFoundException e) {
            // An ActivityNotFoundException means no app can show the link, and it becomes an error
            // toast (kind 1, short).
            showToast(context, context.getString(R.string.error_device_not_supported), 1, false);
        }
    }

    /** Opens the dialer with the number. */
    public static void makeCall(Context context, String number) {
        if (context == null || isEmptyString(number)) {
            return;
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getString(R.string.error_device_not_supported), 1, false);
        }
    }

    /** Shares plain text through the apps that take it. */
    public static void shareContent(Context context, String text) {
        if (context == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser with a null title uses the system's default chooser title.
        context.startActivity(Intent.createChooser(share, null));
    }

    /** Opens a WhatsApp chat with the number (country code included) with the text written in. */
    public static void openWhatsApp(Context context, String text, String number) {
        if (context == null) {
            return;
        }
        // Every non-digit is dropped. Example: "+91 98765-43210" becomes "919876543210".
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        // Uri.encode escapes the text for the query string, and a null text is sent as an empty
        // one.
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + digits + "&text=" + Uri.encode(nullToEmpty(text)));
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getString(R.string.error_device_not_supported), 1, false);
        }
    }

    // ---------------------------------------------------------------- numbers and text

    /** Runs per over: runs divided by overs written as overs.balls ("4.3" is 4 overs 3 balls). */
    public static float getRunRate(float overs, int runs) {
        int whole = (int) overs;
        // The digit after the point counts balls, not tenths. Rounding absorbs float error: 4.3f -
        // 4 is about 0.3000002, times 10 rounds to 3.
        int balls = Math.round((overs - whole) * 10);
        // Example: 4.3 gives 4 * 6 + 3 = 27 balls, and 30 runs give 30 * 6 / 27, about 6.67.
        int totalBalls = whole * 6 + balls;
        // No balls bowled gives 0, not a division by zero.
        if (totalBalls == 0) {
            return 0f;
        }
        return runs * 6f / totalBalls;
    }

    /** Economy of a bowler: runs per over, the overs written as overs.balls ("4.3"); 0 for no balls. */
    public static float calculateEconomy(int runs, String overs) {
        // Commas are removed before parsing. Blank or unreadable overs read as 0, which getRunRate
        // turns into an economy of 0.
        return getRunRate(toFloatSafe(overs == null ? null : overs.replace(",", "")), runs);
    }

    /** Runs needed per over: the runs over the overs left; 0 when no overs are left. */
    public static float calculateRequiredRunRate(int runsNeeded, float oversLeft) {
        // The overs value is divided as given, without getRunRate's overs.balls conversion. 36
        // runs with 6 overs left gives 6.0.
        return oversLeft > 0 ? runsNeeded / oversLeft : 0f;
    }

    /**
     * A match's overs as shown in a list: the marker of a match without an over limit reads as a
     * Test match, any other value as "20 Ov"; null gives "".
     */
    public static String formatOvers(Context context, String overs, String unlimitedMarker) {
        if (overs == null) {
            return "";
        }
        // The marker comparison ignores case, and the context is read only for the marker.
        return overs.equalsIgnoreCase(unlimitedMarker) ? context.getString(R.string.unlimited_overs_match) : overs + " Ov";
    }

    /** A count for a badge: 1200 becomes "1.2K", 3400000 "3.4M". */
    public static String formatCount(long count) {
        // Counts below 1000, negative ones included, print as they are.
        if (count < 1000) {
            return String.valueOf(count);
        }
        // "0.#" keeps at most one decimal and drops a trailing ".0". 1000 gives "1K", 1260 gives
        // "1.3K", 2500000 gives "2.5M".
        DecimalFormat format = new DecimalFormat("0.#");
        if (count < 1000000) {
            return format.format(count / 1000d) + "K";
        }
        return format.format(count / 1000000d) + "M";
    }

    /** A number from text; blank or unreadable text gives 0. */
    public static float toFloatSafe(String value) {
        if (isEmptyString(value)) {
            return 0f;
        }
        try {
            // parseFloat also accepts forms such as "1e3" and "NaN", which come back as those
            // values, not 0.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** The names joined by ", ". */
    public static String joinNames(List<String> names) {
        if (names == null) {
            return "";
        }
        StringBuilder joined = new StringBuilder();
        for (String name : names) {
            // Blank names are skipped and kept names trimmed. Example: [" A", "", "B "] gives "A,
            // B".
            if (isEmptyString(name)) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(name.trim());
        }
        return joined.toString();
    }

    /** Names kept as one comma-separated text, joined by ", ". */
    public static String joinNames(String names) {
        if (names == null) {
            return "";
        }
        // Splits on bare commas. The list form then trims each name and drops blanks, so "A, ,B"
        // gives "A, B".
        return joinNames(java.util.Arrays.asList(names.split(",")));
    }

    /** The label of an answer by its position: 0 is "A", 1 "B", ... */
    public static String getAnswerLabel(int position) {
        // 'A' plus the position, as a char. It gives a letter only for positions 0 to 25.
        return String.valueOf((char) ('A' + position));
    }

    /** The first part of the text that matches the pattern ("\\d{5}" finds a five-digit code), else null. */
    public static String findMatch(String text, String regex) {
        if (text == null) {
            return null;
        }
        // The pattern is compiled on every call. An invalid pattern throws PatternSyntaxException.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        // find looks for the first match anywhere in the text, not only at its start, and group()
        // returns the matched text.
        return matcher.find() ? matcher.group() : null;
    }

    /** A mobile number without its leading country code: the last ten digits. */
    public static String getMobileNumberByRemovingCountryCode(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        // Example: "+91 98765 43210" has the 12 digits 919876543210, and the last ten, 9876543210,
        // are kept. Ten digits or fewer come back whole, with non-digits removed.
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** The size of a file in kB, one decimal. */
    public static String getFileSize(File file) {
        if (file == null || !file.exists()) {
            return "0 kB";
        }
        // 1024 bytes to a kB, one decimal. Example: 1536 bytes gives "1.5 kB". DecimalFormat uses
        // the default locale, so some locales print a decimal comma.
        return new DecimalFormat("0.0").format(file.length() / 1024d) + " kB";
    }

    /** A PIN as it is sent to the server: Base64 of its UTF-8 bytes. */
    public static String encodePin(String pin) {
        // UTF-8 bytes, Base64 with NO_WRAP, so the result is one line with no trailing newline.
        return Base64.encodeToString(nullToEmpty(pin).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Saves a bitmap as a PNG in the app's files; null when it can't be written. */
    public static File saveBitmapToFile(Context context, android.graphics.Bitmap bitmap, String name) {
        // The file goes in the app's own external files directory when one is available, else in
        // the internal files directory. ".png" is appended to the name.
        File file = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null)
                : context.getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- more screens and views

    /** True when the activity is the last one of its task (closing it leaves the app). */
    public static boolean isLastActivity(Activity activity) {
        // isTaskRoot is true for the first activity of its task, so finishing it ends that task.
        return activity != null && activity.isTaskRoot();
    }

    public static boolean isActivityValid(Activity activity) {
        // False for a null, finishing or destroyed activity, the states in which showing a dialog
        // or fragment on it fails.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True when an activity of that simple name is on top of one of the app's tasks. */
    @SuppressWarnings("deprecation")
    public static boolean isActivityRunning(Context context, String activityName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // getAppTasks lists only this app's tasks.
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // The match is on the top activity's class name ending in "." plus the simple name.
            // "MainActivity" matches "a.b.MainActivity" but not "a.b.OtherMainActivity".
            if (info.topActivity != null && info.topActivity.getClassName().endsWith("." + activityName)) {
                return true;
            }
        }
        return false;
    }

    /** Clears the extras of the screen's intent, so a notification's target opens once. */
    public static void clearIntentExtras(Activity activity) {
        if (activity != null && activity.getIntent() != null) {
            // replaceExtras with an empty Bundle removes every extra, so later reads of the same
            // intent in this activity find none.
            activity.getIntent().replaceExtras(new android.os.Bundle());
        }
    }

    /** Shows the action bar (AppCompat screens). */
    public static void showBar(Activity activity) {
        // Only AppCompat screens with a support action bar are touched. Any other activity is left
        // alone.
        if (activity instanceof androidx.appcompat.app.AppCompatActivity
                && ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar() != null) {
            ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().show();
        }
    }

    /** Hides the action bar (AppCompat screens). */
    public static void hideBar(Activity activity) {
        if (activity instanceof androidx.appcompat.app.AppCompatActivity
                && ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar() != null) {
            ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().hide();
        }
    }

    /** Lets the screens that start here read their data on the main thread. */
    public static void prepareScreen() {
        // Replaces the calling thread's StrictMode policy with one that permits every operation,
        // so disk and network work on that thread is neither reported nor penalized.
        android.os.StrictMode.setThreadPolicy(new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /** This build is not the City Pro flavor. */
    public static boolean isFlavorCityPro() {
        return false;
    }

    /** A short bounce of the view, as a like or a bookmark is set. */
    public static void animateView(Context context, View view) {
        if (view == null) {
            return;
        }
        // A running animation is cancelled first, so quick repeated taps restart from 0.6 instead
        // of stacking.
        view.animate().cancel();
        view.setScaleX(0.6f);
        view.setScaleY(0.6f);
        // OvershootInterpolator goes past 1.0 and settles back over 300ms, which gives the bounce.
        view.animate().scaleX(1f).scaleY(1f).setDuration(300)
                .setInterpolator(new android.view.animation.OvershootInterpolator()).start();
    }

    /** Blinks the view to point at it, until clearHintAnimation. */
    public static void startHintAnimation(Context context, View view) {
        if (view != null) {
            // The blink animation runs as its resource defines. clearHintAnimation stops it with
            // clearAnimation.
            view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, R.anim.blink));
        }
    }

    public static void clearHintAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    /** Stops a second tap on the view for a second. */
    public static void preventDoubleClick(Context context, final View view) {
        if (view == null) {
            return;
        }
        // The view is disabled instead of its listener removed. A delayed post on the view turns
        // it back on after 1000ms.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
    }

    /** Shows an image (a full address or a media name) filling a dialog; a tap closes it. */
    public static Dialog showFullImage(Context context, String url) {
        if (context == null || isEmptyString(url)) {
            return null;
        }
        // A full-screen black theme with no title bar.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap anywhere on the picture closes the dialog through dismissDialog.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });
        dialog.setContentView(image);
        dialog.show();
        // The load starts after show, so the dialog appears at once and the picture fills in when
        // Glide finishes. A bare media name is passed on unchanged, because getMediaUrl gets a
        // blank folder.
        Glide.with(context).load(getMediaUrl(url, "", "")).into(image);
        return dialog;
    }

    /** Shows a picture file in the image view. */
    public static void setImageFromPath(String path, ImageView view) {
        if (view != null && !isEmptyString(path)) {
            // decodeFile runs on the calling thread and returns null for an unreadable file, and
            // setImageBitmap(null) then clears the view.
            view.setImageBitmap(android.graphics.BitmapFactory.decodeFile(path));
        }
    }

    public static boolean isFileReadable(File file) {
        // True only for an existing file this process can read.
        return file != null && file.exists() && file.canRead();
    }

    /** Downloads an image; null when it can't be read. Call it off the main thread. */
    public static android.graphics.Bitmap getBitmapFromUrl(String url) {
        try {
            java.net.HttpURLConnection connection =
                    (java.net.HttpURLConnection) new java.net.URL(getMediaUrl(url, "", "")).openConnection();
            connection.setDoInput(true);
            connection.connect();
            // The read blocks the calling thread. Under the default policy, network use on the
            // main thread throws NetworkOnMainThreadException, which prepareScreen's permit-all
            // policy turns off.
            try (java.io.InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that is not an image.
                return android.graphics.BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Makes a saved file show up in the gallery. */
    public static void scanMediaFile(Context context, File file) {
        if (file != null) {
            // No MIME types and no callback are passed, so the scanner takes the type from the
            // file extension.
            android.media.MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    /** The link that a profile's QR code holds: its type ("player", "team"), id and name. */
    public static String getQrText(String type, Object id, String name) {
        // Builds the base, then "<type>-profile/<id>/<encoded name>". scannedId reads the id back
        // from the second path segment and scannedName the name from the third.
        return "https://teamscore.example/" + type + "-profile/" + id + "/" + Uri.encode(nullToEmpty(name));
    }

    /** The Facebook app's address for a page when the app is installed, else the page itself. */
    public static String getFacebookPageUrl(String link, Context context) {
        // When that package is installed, the page address is wrapped in the app's own URI scheme.
        // Otherwise the plain link comes back.
        if (isAppInstalled("com.facebook.katana", context)) {
            return "fb://facewebmodal/f?href=" + link;
        }
        return link;
    }

    /** A date from text in the pattern; null when it doesn't parse. */
    public static Date parseDate(String date, String pattern) {
        if (isEmptyString(date)) {
            return null;
        }
        try {
            // Locale.US, and parsing follows SimpleDateFormat's default lenient rules.
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Shares text, with an image when one is given, to the app of the package (any app when the
     * package is empty); isShare offers a chooser titled by dialogTitle. The content type and name
     * name what is shared.
     */
    public static void shareContent(Context context, android.graphics.Bitmap image, String type, String dialogTitle,
                                    String text, boolean isShare, String contentType, String contentName,
                                    String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // A blank type becomes "text/plain".
        share.setType(isEmptyString(type) ? "text/plain" : type);
        share.putExtra(Intent.EXTRA_TEXT, text);
        // The content name becomes the subject, when it is not blank.
        if (!isEmptyString(contentName)) {
            share.putExtra(Intent.EXTRA_SUBJECT, contentName);
        }
        if (image != null) {
            // The bitmap is written to a new PNG first and shared by a content URI. The receiver
            // is granted read access to it.
            Uri uri = getShareUri(context, image);
            // If the image cannot be saved, the text is still shared without it.
            if (uri != null) {
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        if (!isEmptyString(packageName)) {
            // A package restricts which app may take the share.
            share.setPackage(packageName);
        }
        // A chooser is used only when isShare is set and no package is named. A named package gets
        // the plain intent.
        Intent start = isShare && isEmptyString(packageName) ? Intent.createChooser(share, dialogTitle) : share;
        // a receiver's or the application's context starts the share in a new task
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity fails.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(start);
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getString(R.string.error_device_not_supported), 1, false);
        }
    }

    public static void shareContent(Context context, android.graphics.Bitmap image, String type, String dialogTitle,
                                    String text, boolean isShare, String contentType, String contentName) {
        // No package, so any app may take the share.
        shareContent(context, image, type, dialogTitle, text, isShare, contentType, contentName, "");
    }

    /** Shares an image with a text. */
    public static void shareImage(Context context, android.graphics.Bitmap image, String text) {
        shareContent(context, image, "image/*", null, text, true, "", "");
    }

    /** Shares an image with a text through WhatsApp. */
    public static void shareBitmapToWhatsApp(Context context, android.graphics.Bitmap image, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The intent is tied to one package and uses no chooser. If that app is missing, the catch
        // shows the error toast.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // An image that cannot be saved is left out, and the text alone is sent.
        Uri uri = image == null ? null : getShareUri(context, image);
        if (uri != null) {
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            context.startActivity(share);
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getString(R.string.error_device_not_supported), 1, false);
        }
    }

    /**
     * Opens a saved image file in the viewer the user picks, through the app's file provider.
     */
    public static void openImageFile(Context context, File file) {
        Uri uri;
        try {
            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException for a file outside the provider's declared paths.
            uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // Read access is granted to whichever app opens the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getString(R.string.error_device_not_supported), 1, false);
        }
    }

    private static Uri getShareUri(Context context, android.graphics.Bitmap image) {
        // Each share writes a new PNG named by the current time in milliseconds.
        File file = saveBitmapToFile(context, image, "share_" + System.currentTimeMillis());
        if (file == null) {
            return null;
        }
        try {
            return androidx.core.content.FileProvider.getUriForFile(context,
                    context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    // ---------------------------------------------------------------- picture sources

    /**
     * Asks where a picture comes from. Camera goes to the screen's onFinish; Gallery to its
     * onLoadStart, or, where videos are offered too, to onFailure, with Video going to onSuccess.
     */
    public static void showPhotoSourceDialog(Context context, final app.ui.handlers.LoadCallbacks callbacks,
                                             final boolean withVideo, String title) {
        // The items are ordered so that index 0 is camera, 1 gallery and 2 video, and video is
        // present only withVideo.
        String[] items = withVideo
                ? new String[]{context.getString(R.string.photo_source_camera),
                context.getString(R.string.photo_source_gallery), context.getString(R.string.photo_source_video)}
                : new String[]{context.getString(R.string.photo_source_camera),
                context.getString(R.string.photo_source_gallery)};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback runs.
                        dialog.dismiss();
                        // which is the tapped item's index. Camera goes to onFinish. Gallery goes
                        // to onFailure when video is offered, else to onLoadStart. The third item,
                        // video, goes to onSuccess.
                        if (which == 0) {
                            callbacks.onFinish();
                        } else if (which == 1) {
                            if (withVideo) {
                                callbacks.onFailure();
                            } else {
                                callbacks.onLoadStart();
                            }
                        } else {
                            callbacks.onSuccess();
                        }
                    }
                })
                .show();
    }

    // ---------------------------------------------------------------- bars

    /**
     * A bar over the screen with a title, a message coloured by its kind (1 error, 2 success,
     * 3 information) and up to two actions. A duration of 0 keeps it until an action is tapped.
     */
    public static com.andrognito.flashbar.Flashbar showSnackbar(Activity activity,
            com.andrognito.flashbar.Flashbar.Gravity gravity, long duration, String title, String message, int kind,
            boolean showIcon, String positiveText, com.andrognito.flashbar.Flashbar.OnActionTapListener positiveListener,
            String negativeText, com.andrognito.flashbar.Flashbar.OnActionTapListener negativeListener) {
        // A missing or finishing activity returns null and shows nothing.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Kinds 1 and 2 each have their own background colour, and every other kind takes the
        // third.
        int background = kind == 1 ? 0xFFD32F2F : kind == 2 ? 0xFF388E3C : 0xFF323232;
        // A duration of 0 or less becomes DURATION_INDEFINITE.
        com.andrognito.flashbar.Flashbar.Builder builder = new com.andrognito.flashbar.Flashbar.Builder(activity)
                .gravity(gravity)
                .duration(duration <= 0 ? com.andrognito.flashbar.Flashbar.DURATION_INDEFINITE : duration)
                .message(message)
                .backgroundColor(background);
        if (!isEmptyString(title)) {
            builder.title(title);
        }
        // An action is added only when its text is not blank. Its listener may be null.
        if (!isEmptyString(positiveText)) {
            builder.positiveActionText(positiveText).positiveActionTapListener(positiveListener);
        }
        if (!isEmptyString(negativeText)) {
            builder.negativeActionText(negativeText).negativeActionTapListener(negativeListener);
        }
        // Returns the Flashbar that was shown, so the caller can dismiss it.
        return builder.show();
    }

    /** An error bar at the bottom of the screen for a few seconds. */
    public static void showErrorSnackBar(Activity activity, View view, String message, boolean longDuration) {
        // 5000ms when long, else 3000ms, with no title or actions.
        showSnackbar(activity, com.andrognito.flashbar.Flashbar.Gravity.BOTTOM, longDuration ? 5000L : 3000L, "",
                message, 1, true, "", null, "", null);
    }

    public static void showErrorSnackBar(Activity activity, View view, String message) {
        // The short form, 3000ms.
        showErrorSnackBar(activity, view, message, false);
    }

    // ---------------------------------------------------------------- figures kept as JSON

    /** A batsman's figures as the JSON that an over summary keeps (the batting table's names). */
    public static JSONObject getBatsmanJsonData(com.norvirex.norvirex.model.PlayerBattingInfo info) {
        JSONObject json = new JSONObject();
        // A null info gives an empty object, not null.
        if (info == null) {
            return json;
        }
        try {
            // Keys are the batting table's column names, so the PlayerBattingInfo(JSONObject)
            // constructor can read them back by the same names.
            json.put(app.db.MatchPlayerBatTable.pkPlayerBatId, info.getPkPlayerBatId());
            json.put(app.db.MatchPlayerBatTable.fkTeamId, info.getFkTeamId());
            json.put(app.db.MatchPlayerBatTable.fkMatchId, info.getFkMatchId());
            json.put(app.db.MatchPlayerBatTable.fkPlayerId, info.getFkPlayerId());
            json.put(app.db.MatchPlayerBatTable.inning, info.getInning());
            json.put(app.db.MatchPlayerBatTable.runScored, info.getRunScored());
            json.put(app.db.MatchPlayerBatTable.ballFaced, info.getBallFaced());
            json.put(app.db.MatchPlayerBatTable.minutesBatted, info.getMinutesBatted());
            json.put(app.db.MatchPlayerBatTable.runs0, info.getRn0s());
            json.put(app.db.MatchPlayerBatTable.runs1, info.getRn1s());
            json.put(app.db.MatchPlayerBatTable.runs2, info.getRn2s());
            json.put(app.db.MatchPlayerBatTable.runs3, info.getRn3s());
            json.put(app.db.MatchPlayerBatTable.runs4, info.getRn4s());
            json.put(app.db.MatchPlayerBatTable.runs6, info.getRn6s());
            json.put(app.db.MatchPlayerBatTable.strikeRate, info.getSr());
            json.put(app.db.MatchPlayerBatTable.status, info.getStatus());
            json.put(app.db.MatchPlayerBatTable.fkDismissTypeId, info.getFkDismissTypeId());
            json.put(app.db.MatchPlayerBatTable.fkBowlerId, info.getFkBowlerId());
            json.put(app.db.MatchPlayerBatTable.fkDap1PlayerId, info.getFkDAP1PlayerId());
            json.put(app.db.MatchPlayerBatTable.fkDap2PlayerId, info.getFkDAP2PlayerId());
            json.put(app.db.MatchPlayerBatTable.position, info.getPosition());
            json.put(app.db.MatchPlayerBatTable.createdDate, info.getCreatedDate());
            json.put(app.db.MatchPlayerBatTable.modifiedDate, info.getModifiedDate());
        } catch (org.json.JSONException e) {
            // the names are plain strings and the values numbers or text: put does not fail
        }
        return json;
    }

    /** A batsman's figures read back from that JSON; blank or broken JSON gives empty figures. */
    public static com.norvirex.norvirex.model.PlayerBattingInfo getPlayerBatInfoModel(String json) {
        try {
            // Blank text gives an empty model, with no parse attempt.
            return isEmptyString(json) ? new com.norvirex.norvirex.model.PlayerBattingInfo()
                    : new com.norvirex.norvirex.model.PlayerBattingInfo(new JSONObject(json));
        } catch (org.json.JSONException e) {
            // Broken JSON also gives an empty model, not null.
            return new com.norvirex.norvirex.model.PlayerBattingInfo();
        }
    }

    /** A bowler's figures as the JSON that an over summary keeps (the bowling table's names). */
    public static JSONObject getBowlerJsonData(com.norvirex.norvirex.model.PlayerBowlingInfo info) {
        JSONObject json = new JSONObject();
        // A null info gives an empty object.
        if (info == null) {
            return json;
        }
        try {
            // Keys are the bowling table's column names, read back by the
            // PlayerBowlingInfo(JSONObject) constructor.
            json.put(app.db.MatchPlayerBowlTable.pkPlayerBowlId, info.getPkPlayerBowlId());
            json.put(app.db.MatchPlayerBowlTable.fkTeamId, info.getFkTeamId());
            json.put(app.db.MatchPlayerBowlTable.fkMatchId, info.getFkMatchId());
            json.put(app.db.MatchPlayerBowlTable.fkPlayerId, info.getFkPlayerId());
            json.put(app.db.MatchPlayerBowlTable.inning, info.getInning());
            json.put(app.db.MatchPlayerBowlTable.overs, info.getOvers());
            json.put(app.db.MatchPlayerBowlTable.maidens, info.getMaidens());
            json.put(app.db.MatchPlayerBowlTable.runs4, info.getRn4s());
            json.put(app.db.MatchPlayerBowlTable.runs6, info.getRn6s());
            json.put(app.db.MatchPlayerBowlTable.runs, info.getRun());
            json.put(app.db.MatchPlayerBowlTable.wickets, info.getWickets());
            json.put(app.db.MatchPlayerBowlTable.modifiedDate, info.getModifiedDate());
        } catch (org.json.JSONException e) {
            // the names are plain strings and the values numbers or text: put does not fail
        }
        return json;
    }

    /** A bowler's figures read back from that JSON; blank or broken JSON gives empty figures. */
    public static com.norvirex.norvirex.model.PlayerBowlingInfo getPlayerBowlingInfoModel(String json) {
        try {
            // Blank text gives an empty model.
            return isEmptyString(json) ? new com.norvirex.norvirex.model.PlayerBowlingInfo()
                    : new com.norvirex.norvirex.model.PlayerBowlingInfo(new JSONObject(json));
        } catch (org.json.JSONException e) {
            // Broken JSON gives an empty model, not null.
            return new com.norvirex.norvirex.model.PlayerBowlingInfo();
        }
    }

    // ---------------------------------------------------------------- matches

    /** The name of the team that won the toss; "" before the toss. */
    public static String getTossWinner(com.norvirex.norvirex.model.Match match) {
        // A toss team id of 0 means no toss yet.
        if (match == null || match.getFkTossWonTeamID() == 0) {
            return "";
        }
        // Any toss id other than team A's gives team B's name.
        return match.getFkTossWonTeamID() == match.getFkATeamID() ? match.getTeamAName() : match.getTeamBName();
    }

    /** What the toss winner chose: "bat" when it bats first, else "bowl". */
    public static String getTossDecision(com.norvirex.norvirex.model.Match match) {
        if (match == null || match.getFkTossWonTeamID() == 0) {
            return "";
        }
        // Compares the bat-first team with the toss winner. The same id means the winner chose to
        // bat.
        return match.getFkBatFirstTeamID() == match.getFkTossWonTeamID() ? "bat" : "bowl";
    }

    /** The label of an innings of a two-innings match: innings 1 and 2 are "1st Inning", 3 and 4 "2nd Inning". */
    public static String getInningName(int inning) {
        // Any value up to 2, 0 and negatives included, gives the first label.
        return inning <= 2 ? "1st Inning" : "2nd Inning";
    }

    /** The name of the team an innings' score belongs to; "" without a score. */
    public static String getTeamName(com.norvirex.norvirex.model.Match match, com.norvirex.norvirex.model.MatchScore score) {
        if (match == null || score == null) {
            return "";
        }
        // Any team id other than team A's gives team B's name.
        return score.getFkTeamId() == match.getFkATeamID() ? match.getTeamAName() : match.getTeamBName();
    }

    // ---------------------------------------------------------------- other names the callers use

    public static String getApiHeader(Context context) {
        return getDeviceId(context);
    }

    public static String getAccessToken(Context context) {
        return getDeviceId(context);
    }

    public static String getRequestHeader(Context context) {
        return getDeviceId(context);
    }

    public static String getUserToken(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceUdid(Context context) {
        return getDeviceId(context);
    }

    public static String apiHeaders(Context context) {
        return getDeviceId(context);
    }

    public static String getAppKey(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceKey(Context context) {
        return getDeviceId(context);
    }

    public static String getApiKey(Context context) {
        return getDeviceId(context);
    }

    public static String getSessionToken(Context context) {
        return getDeviceId(context);
    }

    public static String getAccessKey(Context context) {
        return getDeviceId(context);
    }

    public static String getClientId(Context context) {
        return getDeviceId(context);
    }

    public static String getAuthHeader(Context context) {
        return getDeviceId(context);
    }

    public static String getAppHeader(Context context) {
        return getDeviceId(context);
    }

    public static String getSessionKey(Context context) {
        return getDeviceId(context);
    }

    public static String getUuid(Context context) {
        return getDeviceId(context);
    }

    public static String getCommonParams(Context context) {
        return getDeviceId(context);
    }

    public static String getHeaderParams(Context context) {
        return getDeviceId(context);
    }

    public static String getClientKey(Context context) {
        return getDeviceId(context);
    }

    public static String getToken(Context context) {
        return getDeviceId(context);
    }

    public static String getApiToken(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceToken(Context context) {
        return getDeviceId(context);
    }

    public static String udid(Context context) {
        return getDeviceId(context);
    }

    public static String getRequestKey(Context context) {
        return getDeviceId(context);
    }

    public static String getAuthKey(Context context) {
        return getDeviceId(context);
    }

    public static String getUserId(Context context) {
        return getDeviceId(context);
    }

    /**
     * Returns the device id, not a language code. The guide language's code comes from
     * getLanguageCode.
     */
    public static String getLanguage(Context context) {
        return getDeviceId(context);
    }

    public static String getPlayerId(Context context) {
        return getDeviceId(context);
    }

    public static String getSessionId(Context context) {
        return getDeviceId(context);
    }

    /**
     * From here through showInfo, every method forwards to showToast. The four-argument forms pass
     * their kind and duration on. The two-argument forms show kind 3 for the short duration. A
     * null context or blank message shows nothing.
     */
    public static void showAlert(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showAlert(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showToastMessage(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showToastMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showSuccessMessage(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showSuccessMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showErrorMessage(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showErrorMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void displayMessage(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void displayMessage(Context context, String message) {
        showToast(context, message);
    }

    /**
     * This form takes a Context and shows a toast. The Flashbar bar comes from the showSnackBar
     * overload that takes an Activity and a gravity.
     */
    public static void showSnackBar(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showSnackBar(Context context, String message) {
        showToast(context, message);
    }

    public static void showInfoMessage(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showInfoMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showWarning(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showWarning(Context context, String message) {
        showToast(context, message);
    }

    public static void showInfo(Context context, String message, int kind, boolean longDuration) {
        showToast(context, message, kind, longDuration);
    }

    public static void showInfo(Context context, String message) {
        showToast(context, message);
    }

    /**
     * From here through showProgressDialogWithMessage, every method forwards to
     * showProgressDialog. The boolean-only forms use the please_wait text. The message-only forms
     * cannot be closed by Back. Each returns the dialog even when a finishing activity kept it
     * hidden.
     */
    public static ProgressDialog showRequestDialog(Context context, boolean cancelable) {
        return showProgressDialog(context, cancelable);
    }

    public static ProgressDialog showRequestDialog(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog showRequestDialog(Context context, String message) {
        return showProgressDialog(context, message);
    }

    public static ProgressDialog showProgress(Context context, boolean cancelable) {
        return showProgressDialog(context, cancelable);
    }

    public static ProgressDialog showProgress(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog showProgress(Context context, String message) {
        return showProgressDialog(context, message);
    }

    public static ProgressDialog showLoadingDialog(Context context, boolean cancelable) {
        return showProgressDialog(context, cancelable);
    }

    public static ProgressDialog showLoadingDialog(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog showLoadingDialog(Context context, String message) {
        return showProgressDialog(context, message);
    }

    public static ProgressDialog show(Context context, boolean cancelable) {
        return showProgressDialog(context, cancelable);
    }

    public static ProgressDialog show(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog show(Context context, String message) {
        return showProgressDialog(context, message);
    }

    public static ProgressDialog showLoader(Context context, boolean cancelable) {
        return showProgressDialog(context, cancelable);
    }

    public static ProgressDialog showLoader(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog showLoader(Context context, String message) {
        return showProgressDialog(context, message);
    }

    public static ProgressDialog showProgressWithMessage(Context context, boolean cancelable) {
        return showProgressDialog(context, cancelable);
    }

    public static ProgressDialog showProgressWithMessage(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog showProgressWithMessage(Context context, String message) {
        return showProgressDialog(context, message);
    }

    public static ProgressDialog showMessageProgressDialog(Context context, boolean cancelable) {
        return showProgressDialog(context, cancelable);
    }

    public static ProgressDialog showMessageProgressDialog(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog showMessageProgressDialog(Context context, String message) {
        return showProgressDialog(context, message);
    }

    public static ProgressDialog showProgressDialogWithMessage(Context context, boolean cancelable) {
        return showProgressDialog(context, cancelable);
    }

    public static ProgressDialog showProgressDialogWithMessage(Context context, String message, boolean cancelable) {
        return showProgressDialog(context, message, cancelable);
    }

    public static ProgressDialog showProgressDialogWithMessage(Context context, String message) {
        return showProgressDialog(context, message);
    }

    /**
     * From here through hideLoader, every Dialog form closes a dialog that is showing and ignores
     * null, closed or detached ones. Every View form hides the view with GONE.
     */
    public static void dismissProgressDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissProgressDialog(View progressView) {
        dismissDialog(progressView);
    }

    public static void hideProgressDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void hideProgressDialog(View progressView) {
        dismissDialog(progressView);
    }

    public static void hideProgress(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void hideProgress(View progressView) {
        dismissDialog(progressView);
    }

    public static void dismissProgress(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissProgress(View progressView) {
        dismissDialog(progressView);
    }

    public static void cancelProgressDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void cancelProgressDialog(View progressView) {
        dismissDialog(progressView);
    }

    public static void hideDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void hideDialog(View progressView) {
        dismissDialog(progressView);
    }

    public static void hideLoadingDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void hideLoadingDialog(View progressView) {
        dismissDialog(progressView);
    }

    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismiss(View progressView) {
        dismissDialog(progressView);
    }

    public static void hideLoader(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void hideLoader(View progressView) {
        dismissDialog(progressView);
    }

    /**
     * These four return isNetworkAvailable: false for a null context, a missing service or no
     * connected active network.
     */
    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * From here through isBlank the methods return isEmpty. From hasText through isValidField they
     * return its negation. The same type rules apply whatever the name suggests, so isEmptyUrl
     * checks text for blankness and not for a valid address.
     */
    public static boolean isNullOrEmpty(Object value) {
        return isEmpty(value);
    }

    public static boolean isStringEmpty(Object value) {
        return isEmpty(value);
    }

    public static boolean isEmptyText(Object value) {
        return isEmpty(value);
    }

    public static boolean isEmptyValue(Object value) {
        return isEmpty(value);
    }

    public static boolean isEmptyList(Object value) {
        return isEmpty(value);
    }

    public static boolean isEmptyJson(Object value) {
        return isEmpty(value);
    }

    public static boolean isEmptyUrl(Object value) {
        return isEmpty(value);
    }

    public static boolean isBlank(Object value) {
        return isEmpty(value);
    }

    public static boolean hasText(Object value) {
        return isNotEmpty(value);
    }

    public static boolean isValidString(Object value) {
        return isNotEmpty(value);
    }

    public static boolean isValidText(Object value) {
        return isNotEmpty(value);
    }

    public static boolean isTextPresent(Object value) {
        return isNotEmpty(value);
    }

    public static boolean isValidField(Object value) {
        return isNotEmpty(value);
    }

    /**
     * Forwards to isValidName: non-blank text holding at least one letter or digit.
     */
    public static boolean isValidTextName(String name) {
        return isValidName(name);
    }

    /**
     * These two apply isValidMobileNumber's rule: 6 to 15 digits after trimming, with an optional
     * leading plus and nothing else.
     */
    public static boolean isValidMobile(String number) {
        return isValidMobileNumber(number);
    }

    public static boolean isValidPhoneNumber(String number) {
        return isValidMobileNumber(number);
    }

    /**
     * From here through convertDp2Pixels, each pair converts dp to rounded pixels through
     * applyDimension. The int forms widen to float first, so both give the same result.
     */
    public static int convertDpToPixel(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int convertDpToPixel(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int convertDpToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int convertDpToPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getDpToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getDpToPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int convertDp2Pixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int convertDp2Pixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /**
     * The display density: 1.0 for mdpi screens, 2.0 for xhdpi, and so on.
     */
    public static float getDensity(Context context) {
        return getScreenDensity(context);
    }

    /**
     * Resolves against the context's theme.
     */
    public static Drawable getDrawableCompat(int resId, Context context) {
        return getDrawable(resId, context);
    }

    /**
     * From here through prepareFinish, every method only hides the soft keyboard. The Activity
     * forms use the focused view or the decor view for the window token. The two-argument forms
     * use the given view and ignore nulls.
     */
    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideKeyboardFrom(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideKeyBoard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyBoard(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void prepareToFinish(Activity activity) {
        hideKeyboard(activity);
    }

    public static void prepareToFinish(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void prepareFinish(Activity activity) {
        hideKeyboard(activity);
    }

    public static void prepareFinish(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * From here through setFullScreen, each one-argument form plays the back slide and each
     * two-argument form the slide forward selects. They start and finish nothing, so each must run
     * right after a startActivity or finish to attach to that change.
     */
    public static void applyBackTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyBackTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyActivityTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyActivityTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void slideInTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void slideInTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyOpenTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyOpenTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyTransitionAnimation(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyTransitionAnimation(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void overrideTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void overrideTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void startActivityAnimation(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void startActivityAnimation(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void animateTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void animateTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void fadeInTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void fadeInTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setTransitionAnimation(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setTransitionAnimation(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setActivityTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setActivityTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void animateActivityTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void animateActivityTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyStartTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyStartTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyExitTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyExitTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyExitAnimation(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyExitAnimation(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void animateActivityChange(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void animateActivityChange(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void animateActivityStart(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void animateActivityStart(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyFinishTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyFinishTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void startTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void startTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setTransitionEnabled(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setTransitionEnabled(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void startActivityTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void startActivityTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void showTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void showTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setForwardTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setForwardTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void activityChangeTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void activityChangeTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyActivityAnimation(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyActivityAnimation(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyAlternateOpenTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyAlternateOpenTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void startFragmentActivityTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void startFragmentActivityTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void animateNextScreen(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void animateNextScreen(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setSlideTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setSlideTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void finishActivityTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void finishActivityTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void overrideExitAnimation(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void overrideExitAnimation(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyEnterAnimation(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyEnterAnimation(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applySlideTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applySlideTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyEnterTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyEnterTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyScreenTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyScreenTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    /**
     * From here through setMatchNotificationShown, these methods store no flag and read no
     * preference. Each only applies the screen-change slide.
     */
    public static void setNeedsRefresh(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setNeedsRefresh(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setMatchSetupDone(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setMatchSetupDone(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void markMatchOpened(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void markMatchOpened(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setNotificationPromptShown(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setNotificationPromptShown(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setRefreshRequired(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setRefreshRequired(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setScoringActive(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setScoringActive(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void trackAction(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void trackAction(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void markEditPending(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void markEditPending(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void saveQuizAttempt(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void saveQuizAttempt(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setProFlag(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setProFlag(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void markSelectionShown(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void markSelectionShown(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setSelectionFlag(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setSelectionFlag(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setFromSearch(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setFromSearch(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void updateProStatus(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void updateProStatus(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setIntroShown(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setIntroShown(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setInsightsShown(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setInsightsShown(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setGoProShown(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setGoProShown(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setProDialogShown(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setProDialogShown(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setChatActive(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setChatActive(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setMatchNotificationShown(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setMatchNotificationShown(Activity activity) {
        activityChangeAnimation(activity);
    }

    /**
     * startAnimation, afterStartActivity and showUp do the same: the slide and nothing else.
     */
    public static void startAnimation(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void startAnimation(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void afterStartActivity(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void afterStartActivity(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void showUp(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void showUp(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void openActivityTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void openActivityTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void transitionIn(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void transitionIn(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void applyForwardTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void applyForwardTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void activityOpenTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void activityOpenTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setActivityEnterTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setActivityEnterTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void setActivityOpenTransition(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setActivityOpenTransition(Activity activity) {
        activityChangeAnimation(activity);
    }

    public static void transitionOut(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void transitionOut(Activity activity) {
        activityChangeAnimation(activity);
    }

    /**
     * setFullScreen changes no window flags. It only applies the slide.
     */
    public static void setFullScreen(Activity activity, boolean forward) {
        activityChangeAnimation(activity, forward);
    }

    public static void setFullScreen(Activity activity) {
        activityChangeAnimation(activity);
    }

    /**
     * From here through navigateUp, every method finishes the activity and then plays the slide:
     * the back pair by default, or the one forward selects. A null activity does nothing.
     */
    public static void goBack(Activity activity) {
        finishActivity(activity);
    }

    public static void goBack(Activity activity, boolean forward) {
        finishActivity(activity, forward);
    }

    public static void closeActivity(Activity activity) {
        finishActivity(activity);
    }

    public static void closeActivity(Activity activity, boolean forward) {
        finishActivity(activity, forward);
    }

    public static void navigateBack(Activity activity) {
        finishActivity(activity);
    }

    public static void navigateBack(Activity activity, boolean forward) {
        finishActivity(activity, forward);
    }

    public static void finishActivitySlide(Activity activity) {
        finishActivity(activity);
    }

    public static void finishActivitySlide(Activity activity, boolean forward) {
        finishActivity(activity, forward);
    }

    public static void finishWithAnimation(Activity activity) {
        finishActivity(activity);
    }

    public static void finishWithAnimation(Activity activity, boolean forward) {
        finishActivity(activity, forward);
    }

    public static void finishWithTransition(Activity activity) {
        finishActivity(activity);
    }

    public static void finishWithTransition(Activity activity, boolean forward) {
        finishActivity(activity, forward);
    }

    public static void navigateUp(Activity activity) {
        finishActivity(activity);
    }

    public static void navigateUp(Activity activity, boolean forward) {
        finishActivity(activity, forward);
    }

    /**
     * From here through getFormattedString, every method reads the resource in the guide language.
     * With arguments it is formatted, and with none a "%" stays as it is.
     */
    public static String getLocaleString(Context context, int resId, Object... args) {
        return getLocalizedString(context, resId, args);
    }

    /**
     * Overloads of the String-returning getString family take a Context first, so they do not
     * clash with a context's own getString.
     */
    public static String getString(Context context, int resId, Object... args) {
        return getLocalizedString(context, resId, args);
    }

    public static String getText(Context context, int resId, Object... args) {
        return getLocalizedString(context, resId, args);
    }

    public static String getTranslatedString(Context context, int resId, Object... args) {
        return getLocalizedString(context, resId, args);
    }

    public static String getStringWithArgs(Context context, int resId, Object... args) {
        return getLocalizedString(context, resId, args);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return getLocalizedString(context, resId, args);
    }

    /**
     * From here through openLanguageSelection, none of these methods shows a dialog or options.
     * Each flips the stored guide language between "en" and "hi" at once.
     */
    public static void switchShowcaseLanguage(Context context) {
        toggleShowcaseLanguage(context);
    }

    public static void changeShowcaseLanguage(Context context) {
        toggleShowcaseLanguage(context);
    }

    public static void handleLanguageShowcase(Context context) {
        toggleShowcaseLanguage(context);
    }

    public static void selectShowcaseLanguage(Context context) {
        toggleShowcaseLanguage(context);
    }

    public static void showLanguageOptions(Context context) {
        toggleShowcaseLanguage(context);
    }

    public static void showLanguageDialog(Context context) {
        toggleShowcaseLanguage(context);
    }

    public static void showLanguageSelection(Context context) {
        toggleShowcaseLanguage(context);
    }

    public static void openLanguageSelection(Context context) {
        toggleShowcaseLanguage(context);
    }

    /**
     * showConfirmDialog, and each dialog family after it, repeats the same seven showAlertDialog
     * signatures under its own name. The DialogInterface forms use the AlertDialog builder. The
     * form with info, neutral and a View.OnClickListener returns the code-built dialog with
     * btnPositive, btnNegative and btnNatural.
     */
    public static void showConfirmDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showConfirmDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showConfirmDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    /**
     * This form returns the dialog built in code, so the caller can close it. Its listener gets
     * the tapped Button.
     */
    public static Dialog showConfirmDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    /** The two-button form whose buttons (btnPositive, btnNegative) report to a view click listener. */
    public static Dialog showConfirmDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static void showConfirmDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    /**
     * Shows only an OK button, with no listener, and is cancelable.
     */
    public static void showConfirmDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    /**
     * Title and message are string resource ids, resolved before the alert is built.
     */
    public static void showConfirmDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showDialog has the same seven forms as showConfirmDialog, plus the picture overloads further
     * down.
     */
    public static void showDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showAlert shares its name with the two toast forms above. Those take (Context, String...),
     * while these take a title and a message.
     */
    public static void showAlert(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showAlert(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showAlert(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showAlert(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showAlert(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showAlert(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showAlert(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showConfirmationDialog has the same seven forms, each forwarding to the matching
     * showAlertDialog.
     */
    public static void showConfirmationDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showConfirmationDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showConfirmationDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showConfirmationDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showConfirmationDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showConfirmationDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showConfirmationDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showInfoDialog has the same seven forms. Nothing about it differs from showAlertDialog.
     */
    public static void showInfoDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showInfoDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showInfoDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showInfoDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showInfoDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showInfoDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showInfoDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showMessageDialog has the same seven forms.
     */
    public static void showMessageDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showMessageDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showMessageDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showMessageDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showMessageDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showMessageDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showMessageDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showAlertDialogButtonClicked has the same seven forms. It shows an alert and reports no
     * click by itself.
     */
    public static void showAlertDialogButtonClicked(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showAlertDialogButtonClicked(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showAlertDialogButtonClicked(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showAlertDialogButtonClicked(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showAlertDialogButtonClicked(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showAlertDialogButtonClicked(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showAlertDialogButtonClicked(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showDialogCommon has the same seven forms.
     */
    public static void showDialogCommon(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showDialogCommon(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showDialogCommon(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showDialogCommon(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showDialogCommon(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showDialogCommon(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showDialogCommon(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showSpannableConfirmDialog has the same forms. Each keeps the message as a CharSequence, so
     * spans survive on both dialog paths.
     */
    public static void showSpannableConfirmDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showSpannableConfirmDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showSpannableConfirmDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showSpannableConfirmDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showSpannableConfirmDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    /** The two-button dialog whose buttons (btnPositive, btnNegative) report to a view listener. */
    public static void showSpannableConfirmDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        // Unlike the other two-button View.OnClickListener forms, this one returns nothing. It
        // passes blank info and neutral, so only btnPositive and btnNegative can appear.
        showAlertDialog(context, title, message, "", positive, negative, "", styledMessage, listener, cancelable);
    }

    /** A profile screen's status bar takes the theme's dark primary colour (API 21 and later). */
    public static void applyStatusBarStyle(Activity activity) {
        // setStatusBarColor exists from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }

    /** The divider under the tabs stands in for the app bar's shadow, which API 21 and later draw. */
    public static void setupDivider(View divider) {
        // API 21 and later hide the divider with GONE. Older versions show it.
        divider.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? View.GONE : View.VISIBLE);
    }

    public static void showSpannableConfirmDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showSpannableConfirmDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showAlertDialogWithInfo has the same seven forms. Only those that take an info argument add
     * the extra line.
     */
    public static void showAlertDialogWithInfo(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showAlertDialogWithInfo(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showAlertDialogWithInfo(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showAlertDialogWithInfo(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showAlertDialogWithInfo(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showAlertDialogWithInfo(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showAlertDialogWithInfo(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showThreeButtonDialog has the same seven forms. Only the one with a neutral text can show a
     * third button.
     */
    public static void showThreeButtonDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showThreeButtonDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showThreeButtonDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    /**
     * The only showThreeButtonDialog form that can show btnNatural, and only when neutral is not
     * blank.
     */
    public static Dialog showThreeButtonDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showThreeButtonDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showThreeButtonDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showThreeButtonDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showResourceAlert has the same seven forms. Only the last takes resource ids.
     */
    public static void showResourceAlert(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showResourceAlert(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showResourceAlert(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showResourceAlert(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showResourceAlert(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showResourceAlert(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showResourceAlert(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showOptionsDialog has the same seven forms. It shows buttons, not a list of options.
     */
    public static void showOptionsDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showOptionsDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showOptionsDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showOptionsDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showOptionsDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showOptionsDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showOptionsDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * showActionDialog has the same seven forms, plus two picture overloads further down.
     */
    public static void showActionDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable, cancelListener);
    }

    public static void showActionDialog(Context context, String title, CharSequence message, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, listener, cancelable);
    }

    public static void showActionDialog(Context context, String title, CharSequence message, String positive, String negative, boolean styledMessage, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, positive, negative, styledMessage, listener, cancelable);
    }

    public static Dialog showActionDialog(Context context, String title, CharSequence message, String info, String positive, String negative, String neutral, boolean styledMessage, View.OnClickListener listener, boolean cancelable) {
        return showAlertDialog(context, title, message, info, positive, negative, neutral, styledMessage, listener, cancelable);
    }

    public static void showActionDialog(Context context, String title, CharSequence message, String info, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, title, message, info, positive, negative, listener, cancelable);
    }

    public static void showActionDialog(Context context, String title, CharSequence message) {
        showAlertDialog(context, title, message);
    }

    public static void showActionDialog(Context context, int titleRes, int messageRes, String positive, String negative, DialogInterface.OnClickListener listener, boolean cancelable) {
        showAlertDialog(context, titleRes, messageRes, positive, negative, listener, cancelable);
    }

    /**
     * From here through showDialogWithIcon, and in the picture overloads of
     * showPermissionRationale, showActionDialog and showDialog, every method shows the code-built
     * picture dialog. The form without cancelable is always cancelable. The listener gets the
     * tapped button, btnPositive or btnNegative.
     */
    public static Dialog showPermissionDialog(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showPermissionDialog(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showPermissionAlert(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showPermissionAlert(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showAlertWithImage(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showAlertWithImage(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showCommonDialog(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showCommonDialog(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    /**
     * These showRequestDialog overloads return a Dialog, while the earlier showRequestDialog forms
     * return a ProgressDialog. The parameter lists decide which one is called.
     */
    public static Dialog showRequestDialog(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showRequestDialog(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    // Title and message given as string resources, with no picture.
    public static Dialog showRequestDialog(Context context, int titleRes, int messageRes, String positive, String negative, View.OnClickListener listener, boolean cancelable) {
        // Picture id 0 means the dialog has no image. Both resources are resolved before it is
        // built.
        return showImageDialog(context, 0, context.getString(titleRes), context.getString(messageRes), positive, negative, cancelable, listener);
    }

    public static Dialog showGraphicAlertDialog(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showGraphicAlertDialog(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showImageAlertDialog(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showImageAlertDialog(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showDialogWithImage(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showDialogWithImage(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showPermissionRationaleDialog(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showPermissionRationaleDialog(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showDialogWithIcon(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showDialogWithIcon(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showPermissionRationale(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showPermissionRationale(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showActionDialog(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showActionDialog(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    public static Dialog showDialog(Context context, int imageRes, String title, String message, String positive, String negative, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, listener);
    }

    public static Dialog showDialog(Context context, int imageRes, String title, String message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        return showImageDialog(context, imageRes, title, message, positive, negative, cancelable, listener);
    }

    /** The picture dialog with a styled message (bold parts kept). */
    public static Dialog showDialog(Context context, int imageRes, String title, CharSequence message, String positive, String negative, boolean cancelable, View.OnClickListener listener) {
        // The message stays a CharSequence all the way into the TextView, so its spans show.
        return showButtonDialog(context, imageRes, title, message, "", positive, negative, "", listener, cancelable);
    }

    /**
     * From here through formatDateString, every method rewrites a date between two patterns with
     * Locale.US. Blank input gives "" and unreadable input comes back unchanged.
     */
    public static String changeDateFormat(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    public static String formatDateTime(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    public static String convertDate(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    public static String formatDateString(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    /**
     * Same rule as formatDate: blank gives "", unreadable text comes back as it is.
     */
    public static String changeDateformate(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    /**
     * This three-argument parseDate returns a String. The two-argument parseDate above returns a
     * Date, or null when the text doesn't parse.
     */
    public static String parseDate(String date, String fromPattern, String toPattern) {
        return formatDate(date, fromPattern, toPattern);
    }

    /**
     * Server timestamp form, in the device's time zone.
     */
    public static String currentDateTime() {
        return getCurrentDateTime();
    }

    /**
     * These two take the match-setup display form and return the server form, or the input
     * unchanged when it doesn't parse.
     */
    public static String convertDateForApi(String displayDate) {
        return toServerDate(displayDate);
    }

    public static String parseDateTime(String displayDate) {
        return toServerDate(displayDate);
    }

    /**
     * From here through getColoredSpannable, each family has three forms. The single-part form
     * bolds the first occurrence. The colour form colours and scales every occurrence. The list
     * form bolds each part's first occurrence.
     */
    public static SpannableString getBoldSpannable(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getBoldSpannable(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getBoldSpannable(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    /**
     * getSpannableText adds a fourth overload below that takes a list of coloured parts.
     */
    public static SpannableString getSpannableText(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getSpannableText(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getSpannableText(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    /** The text with each part's first occurrence in the part's own colour and relative size. */
    public static SpannableString getSpannableText(Context context, String text,
                                                   java.util.ArrayList<com.norvirex.norvirex.model.SpannableTextKt> parts) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || parts == null) {
            return spannable;
        }
        for (com.norvirex.norvirex.model.SpannableTextKt part : parts) {
            // A blank part's text gives -1 and is skipped. Otherwise only the first,
            // case-sensitive occurrence of each part is styled.
            int start = isEmptyString(part.getText()) ? -1 : text.indexOf(part.getText());
            if (start >= 0) {
                int end = start + part.getText().length();
                // Each part brings its own colour and relative size, so one text can mix several
                // styles.
                spannable.setSpan(new ForegroundColorSpan(part.getColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new RelativeSizeSpan(part.getTextSize()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static SpannableString getSpanText(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getSpanText(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getSpanText(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString getHighlightedText(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getHighlightedText(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getHighlightedText(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString getSpannableString(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getSpannableString(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getSpannableString(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString highlightName(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString highlightName(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString highlightName(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString getStyledText(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getStyledText(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getStyledText(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString buildSpannable(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString buildSpannable(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString buildSpannable(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString highlightValues(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString highlightValues(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString highlightValues(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString highlightValue(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString highlightValue(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString highlightValue(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString formatSpannableMessage(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString formatSpannableMessage(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString formatSpannableMessage(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    /**
     * Despite the name, the list form here still styles several parts.
     */
    public static SpannableString getSpanTextSingleItem(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getSpanTextSingleItem(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getSpanTextSingleItem(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString getTitleSpan(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getTitleSpan(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getTitleSpan(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString formatTitle(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString formatTitle(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString formatTitle(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString getSpannable(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getSpannable(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getSpannable(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString getLanguageTitle(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getLanguageTitle(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getLanguageTitle(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString getLanguageToggleTitle(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getLanguageToggleTitle(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getLanguageToggleTitle(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString buildTeamName(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString buildTeamName(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString buildTeamName(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString formatStats(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString formatStats(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString formatStats(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    /**
     * getColoredText's single-part form bolds and does not colour. Only the five-argument form
     * colours.
     */
    public static SpannableString getColoredText(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getColoredText(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getColoredText(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    public static SpannableString getColoredSpannable(Context context, String text, String part) {
        return highlightText(context, text, part);
    }

    public static SpannableString getColoredSpannable(Context context, String text, String part, int color, float relativeSize) {
        return highlightText(context, text, part, color, relativeSize);
    }

    public static SpannableString getColoredSpannable(Context context, String text, List<String> parts) {
        return highlightText(context, text, parts);
    }

    /**
     * From here through setTypefaceTitle, every method sets the action bar title in the title font
     * and ignores a null action bar.
     */
    public static void applyActionBarTitle(String title, ActionBar actionBar, Context context) {
        setActionBarTitle(title, actionBar, context);
    }

    public static void updateActionBarTitle(String title, ActionBar actionBar, Context context) {
        setActionBarTitle(title, actionBar, context);
    }

    public static void setToolbarTitle(String title, ActionBar actionBar, Context context) {
        setActionBarTitle(title, actionBar, context);
    }

    public static void setFontToToolbarTitle(String title, ActionBar actionBar, Context context) {
        setActionBarTitle(title, actionBar, context);
    }

    public static void setCustomTitle(String title, ActionBar actionBar, Context context) {
        setActionBarTitle(title, actionBar, context);
    }

    public static void setTypefaceTitle(String title, ActionBar actionBar, Context context) {
        setActionBarTitle(title, actionBar, context);
    }

    /**
     * Loads the typeface from assets on every call. A missing path throws.
     */
    public static void setTypeface(Context context, TextView textView, String fontPath) {
        applyFont(context, textView, fontPath);
    }

    /**
     * From here through loadResizedImage, each family repeats loadImage's four forms. The names
     * apply no crop, blur or resize of their own: only the width and height form resizes, through
     * override.
     */
    public static void loadImageFromUrl(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadImageFromUrl(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadImageFromUrl(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadImageFromUrl(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    public static void loadProfileImage(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadProfileImage(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadProfileImage(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadProfileImage(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    public static void setImageFromUrl(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void setImageFromUrl(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void setImageFromUrl(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void setImageFromUrl(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    /**
     * No circle transform is applied. The picture loads as the view's own scale type shows it.
     */
    public static void loadCircleImage(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadCircleImage(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadCircleImage(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadCircleImage(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    public static void loadMedia(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadMedia(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadMedia(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadMedia(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    public static void loadImageWithOptions(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadImageWithOptions(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadImageWithOptions(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadImageWithOptions(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    public static void loadImageUri(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadImageUri(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadImageUri(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadImageUri(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    public static void loadImageFromUri(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadImageFromUri(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadImageFromUri(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadImageFromUri(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    /**
     * No blur is applied. These load the picture as loadImage does.
     */
    public static void loadBlurImage(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadBlurImage(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadBlurImage(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadBlurImage(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    public static void loadResizedImage(Context context, String name, ImageView view, boolean showPlaceholder, boolean cache, int placeholderRes, boolean fromFile, File file, String size, String folder) {
        loadImage(context, name, view, showPlaceholder, cache, placeholderRes, fromFile, file, size, folder);
    }

    public static void loadResizedImage(Context context, Object source, ImageView view, boolean showPlaceholder, boolean cache) {
        loadImage(context, source, view, showPlaceholder, cache);
    }

    public static void loadResizedImage(Context context, String url, int placeholderRes, File file, int width, int height, ImageView view) {
        loadImage(context, url, placeholderRes, file, width, height, view);
    }

    public static void loadResizedImage(Context context, String url, ImageView view, boolean showPlaceholder) {
        loadImage(context, url, view, showPlaceholder);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * Both open the chat link with the non-digits stripped from the number.
     */
    public static void shareOnWhatsApp(Context context, String text, String number) {
        openWhatsApp(context, text, number);
    }

    public static void sendWhatsAppMessage(Context context, String text, String number) {
        openWhatsApp(context, text, number);
    }

    /**
     * True when the package manager knows the package.
     */
    public static boolean appInstalledOrNot(String packageName, Context context) {
        return isAppInstalled(packageName, context);
    }

    /**
     * From here through findRegexMatch, every method returns the first match of the pattern
     * anywhere in the text, or null when there is none or the text is null.
     */
    public static String extractMatch(String text, String regex) {
        return findMatch(text, regex);
    }

    public static String findPattern(String text, String regex) {
        return findMatch(text, regex);
    }

    public static String extractPattern(String text, String regex) {
        return findMatch(text, regex);
    }

    public static String findRegexMatch(String text, String regex) {
        return findMatch(text, regex);
    }

    /**
     * Both return the last ten digits with every non-digit removed, and "" for null.
     */
    public static String normalizePhoneNumber(String number) {
        return getMobileNumberByRemovingCountryCode(number);
    }

    public static String formatPhoneNumber(String number) {
        return getMobileNumberByRemovingCountryCode(number);
    }

    /**
     * Base64 of the PIN's UTF-8 bytes, on one line.
     */
    public static String encryptPin(String pin) {
        return encodePin(pin);
    }

    /**
     * From here through isFromNotification, every method answers only whether the activity is the
     * root of its task. None reads sign-in state or the intent's extras.
     */
    public static boolean isLastActivityInTask(Activity activity) {
        return isLastActivity(activity);
    }

    public static boolean isLoggedIn(Activity activity) {
        return isLastActivity(activity);
    }

    public static boolean shouldOpenSplash(Activity activity) {
        return isLastActivity(activity);
    }

    public static boolean isFromNotification(Activity activity) {
        return isLastActivity(activity);
    }

    // The screen a notification of this type opens, or null when the type has none (callers then
    // stay on or open the home screen). Targets are named by class so that this helper does not
    // depend on the screens. launchedFromPush is passed by push taps; no target reads it.
    public static Intent getNotificationIntent(Context context, String type, String id, int mappingId, boolean fromNotification, boolean launchedFromPush) {
        // A null type or id opens nothing.
        if (type == null || id == null) {
            return null;
        }
        Intent intent = new Intent();
        String app = "com.norvirex.norvirex.";
        // The type is compared in upper case, so "match" and "MATCH" pick the same screen.
        switch (type.toUpperCase(Locale.US)) {
            case "MATCH":
                intent.setClassName(context, app + "scorecard.ScoreBoardActivity");
                // The id is parsed to an int for this and most other targets. A non-numeric id
                // throws NumberFormatException there.
                intent.putExtra("match_id", Integer.parseInt(id));
                intent.putExtra("showHeroes", false);
                intent.putExtra("fromMatch", true);
                intent.putExtra("extra_from_notification", fromNotification);
                return intent;
            case "UPCOMING_MATCH":
            case "UPCOMING_MATCH_SCHEDULE":
                intent.setClassName(context, app + "matches.MatchTeamActivity");
                intent.putExtra("matchId", Integer.parseInt(id));
                intent.putExtra("from_notification", fromNotification);
                return intent;
            case "ARRANGE_MATCH":
                intent.setClassName(context, app + "team.TeamDetailProfileActivity");
                // ARRANGE_MATCH passes the team id as a String, unparsed, together with the
                // mapping id.
                intent.putExtra("teamId", id);
                intent.putExtra("arrangeMatchId", mappingId);
                intent.putExtra("isArrangeMatch", true);
                return intent;
            case "ADMIN_NEWSFEED":
                intent.setClassName(context, app + "newsfeed.NewsFeedDetailActivity");
                intent.putExtra("EXTRA_DEEPLINK_FEED_ID", id);
                return intent;
            case "HEROES_TOURNAMENT":
            case "BATSMAN_TOURNAMENT":
            case "BOWLER_TOURNAMENT":
                intent.setClassName(context, app + "tournament.TournamentMatchesActivity");
                intent.putExtra("tournamentId", Integer.parseInt(id));
                return intent;
            case "PRO_FEATURE":
            case "PRO_FEATURE_TRIAL":
                // PRO_FEATURE and PRO_FEATURE_TRIAL open the same screen with no extras.
                intent.setClassName(context, app + "insights.GoProActivityKt");
                return intent;
            case "PRO_FOLLOWER_NOTIFY":
                intent.setClassName(context, app + "login.PlayerProfileActivity");
                intent.putExtra("playerId", Integer.parseInt(id));
                intent.putExtra("myProfile", false);
                return intent;
            default:
                // An unknown type returns null.
                return null;
        }
    }

    public static Intent getNotificationIntent(Context context, String type, int id, int mappingId, boolean fromNotification, boolean launchedFromPush) {
        // The int id is turned into text, so every case sees the same id as in the String form.
        return getNotificationIntent(context, type, String.valueOf(id), mappingId, fromNotification, launchedFromPush);
    }

    /**
     * Both return getNotificationIntent's result, null included.
     */
    public static Intent getTargetIntent(Context context, String type, String id, int mappingId, boolean fromNotification, boolean launchedFromPush) {
        return getNotificationIntent(context, type, id, mappingId, fromNotification, launchedFromPush);
    }

    public static Intent getRedirectIntent(Context context, String type, String id, int mappingId, boolean fromNotification, boolean launchedFromPush) {
        return getNotificationIntent(context, type, id, mappingId, fromNotification, launchedFromPush);
    }

    /**
     * Removes all of the activity intent's extras.
     */
    public static void markNotificationRead(Activity activity) {
        clearIntentExtras(activity);
    }

    /**
     * From here through prepareRetry, every method only swaps in the permit-all StrictMode policy
     * for the calling thread.
     */
    public static void initialize() {
        prepareScreen();
    }

    public static void init() {
        prepareScreen();
    }

    public static void prepareActivity() {
        prepareScreen();
    }

    public static void onActivityCreate() {
        prepareScreen();
    }

    public static void applyTheme() {
        prepareScreen();
    }

    public static void setOrientationMode() {
        prepareScreen();
    }

    public static void prepareRetry() {
        prepareScreen();
    }

    /**
     * Both play the 0.6-to-1.0 bounce with overshoot.
     */
    public static void showLikeAnimation(Context context, View view) {
        animateView(context, view);
    }

    public static void playLikeAnimation(Context context, View view) {
        animateView(context, view);
    }

    /**
     * From here through showProfileImage, every method shows the full-screen picture dialog, or
     * returns null for a null context or blank address.
     */
    public static Dialog showProfilePhoto(Context context, String url) {
        return showFullImage(context, url);
    }

    public static Dialog showImage(Context context, String url) {
        return showFullImage(context, url);
    }

    public static Dialog showImagePreview(Context context, String url) {
        return showFullImage(context, url);
    }

    public static Dialog openImage(Context context, String url) {
        return showFullImage(context, url);
    }

    public static Dialog openPhotoPreview(Context context, String url) {
        return showFullImage(context, url);
    }

    public static Dialog openProfileImageDialog(Context context, String url) {
        return showFullImage(context, url);
    }

    public static Dialog showImageFullScreen(Context context, String url) {
        return showFullImage(context, url);
    }

    public static Dialog showProfileImage(Context context, String url) {
        return showFullImage(context, url);
    }

    /**
     * Builds the same profile link text as getQrText.
     */
    public static String buildQrData(String type, Object id, String name) {
        return getQrText(type, id, name);
    }

    /**
     * Saves the bitmap and offers it with the text through a chooser.
     */
    public static void shareBitmap(Context context, android.graphics.Bitmap image, String text) {
        shareImage(context, image, text);
    }

    /**
     * Returns the saved PNG, or null when it cannot be written.
     */
    public static File saveBitmap(Context context, android.graphics.Bitmap bitmap, String name) {
        return saveBitmapToFile(context, bitmap, name);
    }

    /**
     * Blank or unreadable text gives 0.
     */
    public static float toFloatValue(String value) {
        return toFloatSafe(value);
    }

    /**
     * The overs value is divided as given. No overs left gives 0.
     */
    public static float calculateRequiredRate(int runsNeeded, float oversLeft) {
        return calculateRequiredRunRate(runsNeeded, oversLeft);
    }

    /**
     * 2 or less gives the first innings label.
     */
    public static String getInningText(int inning) {
        return getInningName(inning);
    }

    /**
     * From here through showVideoChooser, every method shows the same source picker. withVideo
     * decides whether the third item appears and how gallery is reported.
     */
    public static void showImageSourceDialog(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showPhotoSelectorDialog(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showPhotoSelectionDialog(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showPhotoOptionsDialog(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showImageSelectDialog(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showImagePickerDialog(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showImageChooserDialog(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showImageChooser(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showChooser(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    public static void showVideoChooser(Context context, final app.ui.handlers.LoadCallbacks callbacks, final boolean withVideo, String title) {
        showPhotoSourceDialog(context, callbacks, withVideo, title);
    }

    /**
     * Both return showSnackbar's Flashbar, or null for a finishing or missing activity.
     */
    public static com.andrognito.flashbar.Flashbar showSnackBar(Activity activity, com.andrognito.flashbar.Flashbar.Gravity gravity, long duration, String title, String message, int kind, boolean showIcon, String positiveText, com.andrognito.flashbar.Flashbar.OnActionTapListener positiveListener, String negativeText, com.andrognito.flashbar.Flashbar.OnActionTapListener negativeListener) {
        return showSnackbar(activity, gravity, duration, title, message, kind, showIcon, positiveText, positiveListener, negativeText, negativeListener);
    }

    public static com.andrognito.flashbar.Flashbar showSnackBarWithPosition(Activity activity, com.andrognito.flashbar.Flashbar.Gravity gravity, long duration, String title, String message, int kind, boolean showIcon, String positiveText, com.andrognito.flashbar.Flashbar.OnActionTapListener positiveListener, String negativeText, com.andrognito.flashbar.Flashbar.OnActionTapListener negativeListener) {
        return showSnackbar(activity, gravity, duration, title, message, kind, showIcon, positiveText, positiveListener, negativeText, negativeListener);
    }

    /**
     * Both return the name of the team the score belongs to.
     */
    public static String getBattingTeamName(com.norvirex.norvirex.model.Match match, com.norvirex.norvirex.model.MatchScore score) {
        return getTeamName(match, score);
    }

    public static String getMatchTitle(com.norvirex.norvirex.model.Match match, com.norvirex.norvirex.model.MatchScore score) {
        return getTeamName(match, score);
    }

    /** The innings of a score of two innings a side ("150/10&80/3") spaced as "150/10 & 80/3". */
    public static String formatScore(String score) {
        // split("&") breaks the score at each "&", and each innings is trimmed. Example:
        // "150/10&80/3" gives "150/10 & 80/3". A score with no "&" comes back trimmed.
        String[] innings = score.split("&");
        StringBuilder formatted = new StringBuilder();
        for (String inning : innings) {
            if (formatted.length() > 0) formatted.append(" & ");
            formatted.append(inning.trim());
        }
        return formatted.toString();
    }

    /** The name of the other team of a score's match: given the bowling side's score, the side batting in that innings. */
    public static String getTeamNameForInning(com.norvirex.norvirex.model.Match match, com.norvirex.norvirex.model.MatchScore score) {
        // The opposite of getTeamName: a score of team A gives team B's name, and any other team
        // id gives team A's name.
        return match == null || score == null ? "" : score.getFkTeamId() == match.getFkATeamID() ? match.getTeamBName() : match.getTeamAName();
    }

    public static String getFieldingTeamName(com.norvirex.norvirex.model.Match match, com.norvirex.norvirex.model.MatchScore score) {
        // Returns the score's own team, as getTeamName does.
        return getTeamName(match, score);
    }

    /**
     * No animation: the view simply becomes VISIBLE.
     */
    public static void expand(View view) {
        showView(view);
    }

    public static void expandView(View view) {
        showView(view);
    }

    /**
     * No animation: the view is hidden at once with GONE.
     */
    public static void collapse(View view) {
        hideView(view);
    }

    // Called by the sign-in screens right after they start the next screen themselves.
    public static void openHomeScreen(Activity activity) {
        // Plays only the forward slide. Starting the next screen is left to the caller.
        activityChangeAnimation(activity, true);
    }

    // A signed-out user asked for something that needs an account: the guest screen
    // (com.norvirex.norvirex.login.GuestUserActivity, opened by class name) tells why and offers sign-in.
    public static void goGuestLogin(Activity activity, int reason) {
        // The reason travels as an int extra under "guest_login_reason".
        Intent intent = new Intent().setClassName(activity, "com.norvirex.norvirex.login.GuestUserActivity");
        intent.putExtra("guest_login_reason", reason);
        // The activity must be non-null, because it is used both for the class name and to start
        // the screen.
        activity.startActivity(intent);
    }

    // Wipes all of the app's data (files, preferences, databases); the system then closes the app.
    public static void clearAppData(Activity activity) {
        // clearApplicationUserData removes all of the app's data, and the system then stops the
        // app, so nothing after this call can count on running.
        android.app.ActivityManager manager = (android.app.ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.clearApplicationUserData();
        }
    }

    public static void onLoginSuccess(Activity activity) {
        // Plays only the forward slide.
        activityChangeAnimation(activity, true);
    }

    // Called just before a screen is replaced by another.
    public static void prepareScreenChange(Activity activity) {
        // Only hides the keyboard, using the focused view or the decor view.
        hideKeyboard(activity);
    }

    // The player's mini profile, a dialog over the current screen, opened by class name
    // (com.norvirex.norvirex.login.MiniPlayerProfileFragment); its "view profile" goes on to the
    // full profile with the same association id and years.
    public static void openPlayerProfile(Activity activity, int playerId, String associationId, String associationsYears) {
        // A missing or finishing activity does nothing, because a fragment cannot be shown on it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Without a FragmentActivity there is no support fragment manager, so the full profile
        // screen opens instead.
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
            openProfile(activity, playerId, associationId, associationsYears);
            return;
        }
        androidx.fragment.app.FragmentManager manager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        // The fragment is made by class name through the FragmentFactory, and the cast requires it
        // to be a DialogFragment.
        androidx.fragment.app.DialogFragment profile = (androidx.fragment.app.DialogFragment) manager.getFragmentFactory()
                .instantiate(activity.getClassLoader(), "com.norvirex.norvirex.login.MiniPlayerProfileFragment");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("playerId", playerId);
        // Null association values are left out of the arguments, so the fragment sees them as
        // absent.
        if (associationId != null) {
            bundle.putString("association_id", associationId);
        }
        if (associationsYears != null) {
            bundle.putString("associations_years", associationsYears);
        }
        profile.setArguments(bundle);
        // Shown under the tag "fragment_alert".
        profile.show(manager, "fragment_alert");
    }

    public static void showPlayerProfile(Activity activity, int playerId, String associationId, String associationsYears) {
        openPlayerProfile(activity, playerId, associationId, associationsYears);
    }

    public static void openSummaryAction(Activity activity, int playerId, String associationId, String associationsYears) {
        openPlayerProfile(activity, playerId, associationId, associationsYears);
    }

    // A multi-innings summary such as "250 & 120/3" shows only the innings in play ("120/3");
    // a single score comes back as it is.
    public static String formatLiveScore(String score) {
        // A null score or one with no "&" comes back unchanged.
        if (score == null || !score.contains("&")) {
            return score;
        }
        // Only the text after the last "&" is kept, trimmed. Example: "250 & 120/3" gives "120/3".
        return score.substring(score.lastIndexOf('&') + 1).trim();
    }

    // A player's full profile screen (com.norvirex.norvirex.login.PlayerProfileActivity, opened by
    // class name); it is the user's own profile when the id is the signed-in user's.
    public static void openProfile(Activity activity, int playerId, String associationId, String associationsYears) {
        Intent intent = new Intent().setClassName(activity, "com.norvirex.norvirex.login.PlayerProfileActivity");
        com.norvirex.norvirex.NorviRex app = com.norvirex.norvirex.NorviRex.getInstance();
        // myProfile is true only when someone is signed in and the current user's id equals
        // playerId.
        intent.putExtra("myProfile", !app.isLoggedOut() && app.getCurrentUser() != null && app.getCurrentUser().getUserId() == playerId);
        intent.putExtra("playerId", playerId);
        // isEmpty treats null and blank the same, so blank association values are left out of the
        // extras.
        if (!isEmpty(associationId)) {
            intent.putExtra("association_id", associationId);
        }
        if (!isEmpty(associationsYears)) {
            intent.putExtra("associations_years", associationsYears);
        }
        activity.startActivity(intent);
        // The forward slide right after startActivity, the order the transition needs.
        activityChangeAnimation(activity, true);
    }

    // The id (second path segment) of a scanned profile link such as
    // https://teamscore.example/player-profile/12/Some%20Name; the characters -+.^:, are dropped.
    // 0 when the link has no readable id.
    public static int scannedId(Uri link) {
        try {
            // Path segments come without the leading "/". For a link built by getQrText they are
            // "<type>-profile", the id, and the name, so get(1) is the id. Characters such as "-"
            // or "+" are removed before parsing.
            return Integer.parseInt(link.getPathSegments().get(1).replaceAll("[-+.^:,]", ""));
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            // A link with fewer than two segments, or a second segment that isn't a number, gives
            // 0.
            return 0;
        }
    }

    // The name part of a scanned profile link, empty when the link has none.
    public static String scannedName(Uri link) {
        // The third segment, as Uri returns it, or "" when there is none.
        return link.getPathSegments().size() > 2 ? link.getPathSegments().get(2) : "";
    }

    // A scanned player link: while adding a player to a team the scanner returns that player
    // ("Selected Player", with the team under "team_name"); otherwise the player's profile opens.
    public static void openScanResult(androidx.appcompat.app.AppCompatActivity activity, String link, String scanType,
                                      com.norvirex.norvirex.model.Team team, boolean animate) {
        Uri uri = Uri.parse(link);
        // An id of 0 means the link was not a profile link. A short toast reports it, with "
        // player or team" filling the string's format argument.
        if (scannedId(uri) == 0) {
            showMessage(activity, activity.getString(R.string.barcode_not_found, " player or team"), Toast.LENGTH_LONG, false);
            return;
        }
        // "addPlayer" (any case) returns a Player built from the link's id and name to the calling
        // screen, and closes the scanner.
        if ("addPlayer".equalsIgnoreCase(scanType)) {
            com.norvirex.norvirex.model.Player player = new com.norvirex.norvirex.model.Player();
            player.setPkPlayerId(scannedId(uri));
            player.setName(scannedName(uri));
            Intent data = new Intent();
            // The player is stored under the key "Selected Player". The caller reads it under that
            // name.
            data.putExtra("Selected Player", player);
            if (team != null) {
                data.putExtra("team_name", team);
            }
            activity.setResult(Activity.RESULT_OK, data);
            // setResult comes before finish, so the result is set when the scanner closes.
            finishActivity(activity);
        } else {
            // Otherwise the player's profile opens, and the scanner closes with the back slide.
            openProfile(activity, scannedId(uri), null, null);
            finishActivity(activity);
        }
    }

    // A scanned team link: while choosing a team the scanner returns it ("Selected Team", a list
    // of one); otherwise the team's profile opens.
    public static void openScanResult(androidx.appcompat.app.AppCompatActivity activity, String link, String scanType,
                                      int teamId, boolean animate) {
        Uri uri = Uri.parse(link);
        // Same check as the player form: an id of 0 shows the not-found toast and keeps the
        // scanner open.
        if (scannedId(uri) == 0) {
            showMessage(activity, activity.getString(R.string.barcode_not_found, " player or team"), Toast.LENGTH_LONG, false);
            return;
        }
        // "addTeam" (any case) hands the scanned team to openAddTeam, which sets the result and
        // closes the scanner.
        if ("addTeam".equalsIgnoreCase(scanType)) {
            com.norvirex.norvirex.model.Team team = new com.norvirex.norvirex.model.Team();
            team.setPk_teamID(scannedId(uri));
            team.setName(scannedName(uri));
            openAddTeam(activity, "team", team.getPk_teamID(), team, animate);
        } else {
            Intent intent = new Intent().setClassName(activity, "com.norvirex.norvirex.team.TeamDetailProfileActivity");
            // The team id goes to the team screen as a String extra.
            intent.putExtra("teamId", String.valueOf(scannedId(uri)));
            activity.startActivity(intent);
            finishActivity(activity);
        }
    }

    // Ends a team scan with the scanned team as the result ("Selected Team", a list of one).
    public static void openAddTeam(Activity activity, String type, int teamId, com.norvirex.norvirex.model.Team team, boolean animate) {
        // A null team, or one whose id differs from teamId, is replaced by a new Team that carries
        // only that id.
        if (team == null || team.getPk_teamID() != teamId) {
            team = new com.norvirex.norvirex.model.Team();
            team.setPk_teamID(teamId);
        }
        java.util.ArrayList<com.norvirex.norvirex.model.Team> teams = new java.util.ArrayList<>();
        teams.add(team);
        Intent data = new Intent();
        // The team is returned as a one-item list under "Selected Team", with the type under
        // "type".
        data.putParcelableArrayListExtra("Selected Team", teams);
        data.putExtra("type", type);
        activity.setResult(Activity.RESULT_OK, data);
        // The result is set before finishActivity closes the screen with the back slide.
        finishActivity(activity);
    }
}
