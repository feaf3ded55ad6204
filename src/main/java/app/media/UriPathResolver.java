package app.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the uri a picker returns into the path of the image file on the device.
 */
public final class UriPathResolver {

    private UriPathResolver() {
    }

    /**
     * Understands document uris of the media and downloads providers as well as plain content and
     * file uris; null when the uri names no file.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // "image:42" names row 42 of the images table
                String[] parts = documentId.split(":");
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{parts[1]});
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                long id;
                try {
                    id = Long.parseLong(documentId);
                } catch (NumberFormatException e) {
                    return queryData(context, uri, null, null);
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id);
                return queryData(context, contentUri, null, null);
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * The data column of the uri's own row, as pickers of older systems give it; "" when there is
     * none.
     */
    public static String getLegacyPath(Context context, Uri uri) {
        String path = queryData(context, uri, null, null);
        return path == null ? "" : path;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
