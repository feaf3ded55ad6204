package app.media;

import com.orhanobut.logger.Logger;

/**
 * Debug log of the image picking steps, each line under its step's tag.
 */
public final class MediaLogger {

    private MediaLogger() {
    }

    public static void log(String tag, String message) {
        Logger.d(tag + ": " + message);
    }
}
