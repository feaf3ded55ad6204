/*
 * Streams a file as an OkHttp request body while reporting upload progress as a percentage on the
 * Android main thread. The static create methods build a body and set its content type, either
 * from the file's extension or from a given string, and the Part helpers wrap it as a multipart
 * form field. OkHttp calls writeTo, which copies the file in 2048-byte chunks and posts one
 * ProgressUpdater per chunk to reach the listener.
 */
package com.norvirex.norvirex.api.request;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    /**
     * Called on the main thread with a whole percentage.
     */
    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
    }

    public File mFile;
    public UploadCallbacks mListener;
    /**
     * Set by the create methods after construction; null when no MIME type could be found for the
     * extension.
     */
    public MediaType contentType;
    public static final int DEFAULT_BUFFER_SIZE = 2048;

    public ProgressRequestBody(final File file, final UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        // The stream is closed in the finally block even when a write to the sink fails.
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;
        try {
            int read;
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer, 0, buffer.length)) != -1) {
                // Posts the count sent before this chunk, so a 5000-byte file read as 2048, 2048
                // and 904 bytes reports 0, 40 and 81; an empty file posts nothing.
                handler.post(new ProgressUpdater(uploaded, fileLength));
                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    public static ProgressRequestBody create(File file, UploadCallbacks callbacks) {
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, callbacks);

        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        Logger.d("extension "+extension);
        // With no extension found the file is treated as a jpg.
        if (extension == null || extension.equalsIgnoreCase("")) {
            extension = "jpg";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Logger.d("MIME type "+mimeType);

        progressRequestBody.contentType = mimeType != null ? MediaType.parse(mimeType) : null;
        Logger.d("contentType "+progressRequestBody.contentType);
        return progressRequestBody;
    }

    public static MultipartBody.Part createMultipartBodyPart(File file, UploadCallbacks callbacks) {
        ProgressRequestBody body = create(file, callbacks);
        // The body goes out under the form field name "file" with the file's own name.
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    public static MultipartBody.Part createMultipartBodyPartString(String category) {
        return MultipartBody.Part.createFormData("category", category);
    }

    public static MultipartBody.Part createMultipartBodyPart(File file,String mediaType, UploadCallbacks callbacks) {
        ProgressRequestBody body = create(file, mediaType,callbacks);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    /**
     * Uses the given media type string as is, with no extension lookup.
     */
    public static ProgressRequestBody create(File file, String mediaType, UploadCallbacks callbacks) {
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, callbacks);
        progressRequestBody.contentType = MediaType.parse(mediaType);
        return progressRequestBody;
    }

    /**
     * An inner class, so run reads the listener of the enclosing body at the time it runs.
     */
    private class ProgressUpdater implements Runnable {
        public long mUploaded;
        public long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            mUploaded = uploaded;
            mTotal = total;
        }

        @Override
        public void run() {
            if (mListener != null) {
                // 100 * mUploaded is computed in long arithmetic, so large files do not overflow
                // before the cast to int.
                mListener.onProgressUpdate((int) (100 * mUploaded / mTotal));
            }
        }
    }
}
