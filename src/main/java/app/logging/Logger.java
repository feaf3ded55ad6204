/*
 * Writes messages to android.util.Log at debug, info or error level. Methods that take a message
 * plus varargs build the text through format and always log under the fixed tag. The two-string
 * methods log the message under a caller tag that passes through tag(). Most of the other methods
 * only forward to debug, error or logWithTag.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

/**
 * The app's own debug log. A message with arguments is a {@link String#format} pattern (without a
 * pattern the arguments follow the message); a message without arguments is written as it is.
 * The two-string forms take a tag and a message.
 */
public final class Logger {

    private static final String TAG = "NorviRex";

    private Logger() {
    }

    /**
     * Example: format("Score %d", 5) gives "Score 5", and format("Score", 5) gives "Score 5". A
     * pattern whose arguments do not match, such as "%d" with a String, throws an
     * IllegalFormatException inside String.format, and the raw pattern is logged instead.
     */
    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        if (message.indexOf('%') < 0) {
            // a tag and a message ("tag", "text"): both are kept
            StringBuilder line = new StringBuilder(message);
            for (Object arg : args) {
                line.append(' ').append(arg);
            }
            return line.toString();
        }
        try {
            // Locale.US keeps number formatting the same whatever the device language is.
            return String.format(Locale.US, message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    private static String tag(String tag) {
        // A null or blank tag falls back to TAG, and any other tag is trimmed, so "  Net " becomes
        // "Net".
        return tag == null || tag.trim().length() == 0 ? TAG : tag.trim();
    }

    /**
     * A call with a single String, such as log("x"), resolves to this overload rather than to the
     * varargs one, so the text is logged unformatted even if it contains '%'.
     */
    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void error(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void error(String tag, String message) {
        Log.e(tag(tag), String.valueOf(message));
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message, Object... args) {
        debug(message, args);
    }

    public static void e(String message, Object... args) {
        error(message, args);
    }

    public static void debugObject(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    /**
     * The tagged methods below all end up here, so each of them logs at debug level.
     */
    public static void logWithTag(String tag, String message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void logTagged(String tag, String message) {
        logWithTag(tag, message);
    }

    public static void logFormatted(String tag, String message) {
        logWithTag(tag, message);
    }

    public static void logDetail(String tag, String message) {
        logWithTag(tag, message);
    }

    public static void logDebug(String tag, String message) {
        logWithTag(tag, message);
    }

    public static void debugWithTag(String tag, String message) {
        logWithTag(tag, message);
    }

    public static void logInfo(String tag, String message) {
        // Unlike the methods above, this one logs at info level.
        Log.i(tag(tag), String.valueOf(message));
    }
}
