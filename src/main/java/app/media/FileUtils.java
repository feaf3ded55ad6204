package app.media;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

/**
 * Files the media screens write before an upload (camera recordings and the like).
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A new empty file with the given suffix in the app's cache folder; null when none can be made.
     */
    public static File createTempFile(Context context, String suffix) {
        try {
            return File.createTempFile("media-" + System.currentTimeMillis(), suffix, context.getCacheDir());
        } catch (IOException e) {
            Logger.e(e, "createTempFile");
            return null;
        }
    }
}
