/*
 * Gathers a match's stored scoring rows into one JSON request and posts it to a sync endpoint.
 * onHandleIntent reads the "bundle" extra and calls syncMatch, and the response goes to
 * SyncResponseCallback. A second path writes a request string to a private file, zips it into a
 * folder on external storage and uploads the zip through s3Client. Each failure while writing or
 * zipping sets "sync_status" and "extra_sync_file_upload" to false, broadcasts the given intent
 * and stops the service. The static helpers forward to reportSyncFailure and saveSyncRequest.
 */
package com.norvirex.norvirex.sync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.NorviRexS3Client;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import app.db.BallByBallTable;
import app.db.BattingDurationTable;
import app.db.FallOfWicketTable;
import app.db.MatchMasterTable;
import app.db.MatchNoteTable;
import app.db.MatchOverSummaryTable;
import app.db.MatchPlayerBatTable;
import app.db.MatchPlayerBowlTable;
import app.db.MatchPlayingSquadTable;
import app.db.MatchScoreTable;
import app.db.PartnershipTable;
import app.sync.callbacks.FileUploadCallback;
import app.sync.callbacks.S3UploadCallback;
import app.sync.callbacks.SyncResponseCallback;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SyncIntentService extends IntentService {
    /**
     * Used only to turn the org.json request into a Gson JsonObject, the type the sync API call
     * takes.
     */
    public Gson gson = new GsonBuilder().create();
    /**
     * Used by reportSyncFailure and uploadSyncFile to get a signed URL and to upload the zip.
     */
    public NorviRexS3Client s3Client;

    public SyncIntentService() {
        super(SyncIntentService.class.getName());
    }


    @Override
    public void onHandleIntent(final Intent intent) {

        Logger.d("SyncIntentService", "Service Started!");

        // With no "bundle" extra the intent is ignored, and nothing is synced or broadcast.
        Bundle bundle = intent.getBundleExtra("bundle");

        if (bundle != null) {
            syncMatch(bundle);
        }
    }

    public final void syncMatch(final Bundle bundle) {

        // Extract parameters
        int matchId = bundle.getInt("match_id");
        // Bundle.getInt returns 0 for a missing key, so any value not supplied is sent as 0.
        int teamIdA = bundle.getInt("teamId_A");
        int teamIdB = bundle.getInt("teamId_B");
        int isEnd = bundle.getInt("is_match_end");
        int currentInning = bundle.getInt("current_inning");
        int isOverFinish = bundle.getInt("is_over_complete");
        int isEditScore = bundle.getInt("is_edit_score");
        Logger.e("SyncIntentService", "= " + matchId);
        Logger.e("SyncIntentService", "= isMatchEnd" + isEnd);

        String accessToken = bundle.getString("access_token");

        JSONObject request = new JSONObject();
        try {
            // The flags are copied as they are, except that the bundle's "is_over_complete" is
            // sent under the key "is_over_finish".
            request.put("match_id", matchId);
            request.put("teamId_A", teamIdA);
            request.put("teamId_B", teamIdB);
            request.put("is_match_end", isEnd);
            request.put("current_inning", currentInning);
            request.put("is_over_finish", isOverFinish);
            request.put("is_edit_score", isEditScore);
            // Each table's rows are stored under that table's name key. Match master and match
            // score are read by match id only, and every later table is also filtered by the
            // current inning.
            JSONArray matchMasterArray = NorviRex.getInstance().appManager.getMatchMasterData(matchId);
            request.put(MatchMasterTable.tableName, matchMasterArray);

            JSONArray matchScoreArray = NorviRex.getInstance().appManager.getMatchScoreData(matchId);
            request.put(MatchScoreTable.tableName, matchScoreArray);

            JSONArray matchPlayerBatArray = NorviRex.getInstance().appManager.getMatchPlayerBatData(matchId, currentInning);
            request.put(MatchPlayerBatTable.tableName, matchPlayerBatArray);

            JSONArray matchPlayerBowlArray = NorviRex.getInstance().appManager.getMatchPlayerBowlData(matchId, currentInning);
            request.put(MatchPlayerBowlTable.tableName, matchPlayerBowlArray);

            JSONArray ballByBallArray = NorviRex.getInstance().appManager.getBallByBallData(matchId, currentInning);
            request.put(BallByBallTable.ballByBallTable, ballByBallArray);

            JSONArray battingDurationArray = NorviRex.getInstance().appManager.getBattingDurationData(matchId, currentInning);
            request.put(BattingDurationTable.battingDurationTable, battingDurationArray);

            JSONArray fallOfWicketArray = NorviRex.getInstance().appManager.getFallOfWicketData(matchId, currentInning);
            request.put(FallOfWicketTable.fallOfWicketTable, fallOfWicketArray);

            JSONArray partnershipArray = NorviRex.getInstance().appManager.getPartnershipData(matchId, currentInning);
            request.put(PartnershipTable.tableName, partnershipArray);

            JSONArray matchNoteArray = NorviRex.getInstance().appManager.getMatchNoteData(matchId, currentInning);
            request.put(MatchNoteTable.tableName, matchNoteArray);

            JSONArray matchOverSummaryArray = NorviRex.getInstance().appManager.getMatchOverSummaryData(matchId, currentInning);
            request.put(MatchOverSummaryTable.tableName, matchOverSummaryArray);

            JSONArray matchPlayingSquadArray = NorviRex.getInstance().appManager.getMatchPlayingSquadData(matchId, currentInning);
            request.put(MatchPlayingSquadTable.tableName, matchPlayingSquadArray);

            Logger.d(request.toString());

        } catch (JSONException e) {
            // A JSONException stops filling the request partway, and the request built up to that
            // point is still sent below.
            e.printStackTrace();
        }
        // The request is converted through its string form because the request and the API call
        // use two different JSON libraries.
        final JsonObject syncRequest = gson.fromJson(request.toString(), JsonObject.class);
        // The call is enqueued, so this method returns before any response arrives.
        // SyncResponseCallback gets the service, bundle, request and match id to handle the
        // result.
        NorviRex.apiClient.syncScoring(AppUtils.getRequestHeader(this), accessToken, syncRequest)
                .enqueue(new SyncResponseCallback(this, bundle, request, matchId));
    }

    /**
     * Passes the request string into reportSyncFailure's ballByBallId parameter.
     */
    public static void requestSignedUrl(SyncIntentService service, int matchId, String request, Intent intent) {
        service.reportSyncFailure(matchId, request, intent);
    }

    public static void uploadSyncData(SyncIntentService service, String request, Context context, String uploadUrl, Intent intent) {
        service.saveSyncRequest(request, context, uploadUrl, intent);
    }

    /**
     * Reports sync failure to backend
     */
    public final void reportSyncFailure(int matchId, String ballByBallId, Intent intent) {
        // The match id becomes the key query value. For example, match 42 gives
        // "production/sync-fail?key=42".
        String url = "production/sync-fail?key=" + matchId;
        // The signed-URL response goes to S3UploadCallback along with the string and intent that
        // were passed in.
        s3Client.getSignedUrl(url).enqueue(new S3UploadCallback(this, ballByBallId, intent));
    }


    /**
     * Saving sync request in a temporary file
     */
    public final void saveSyncRequest(String request, Context context, String ballByBallId, Intent intent) {
        // The name is fixed, so each call replaces the previous request file in the app's private
        // files directory, which MODE_PRIVATE overwrites.
        String filename = "syncRequest.json";

        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));

            try {
                outputStreamWriter.write(request);
            } finally {
                // The writer is closed before zipping so that every written character is flushed
                // to the file zipAndUpload reads.
                outputStreamWriter.close();
            }
            // The path is rebuilt from getFilesDir(), the directory where openFileOutput wrote the
            // file.
            zipAndUpload(new File(context.getFilesDir(), filename).getAbsolutePath(), "syncRequest.zip", context, ballByBallId, intent);
        } catch (Exception e) {
            // A failure to write ends this sync attempt. The intent is broadcast with both flags
            // false, and the service stops.
            Logger.e("Exception", "File write failed: " + e.toString());
            //setting sync failure;
            intent.putExtra("sync_status", false);
            intent.putExtra("extra_sync_file_upload", false);

            sendBroadcast(intent);
            stopSelf();
        }

    }

    /**
     * Zips the sync request file and uploads it
     *
     * @param path         path of the file to zip
     * @param zipFileName  name of the zip file
     * @param context      context
     * @param ballByBallId upload key
     * @param intent       broadcast intent reporting the sync status
     */
    public void zipAndUpload(final String path, final String zipFileName, final Context context, final String ballByBallId, final Intent intent) {

        // Null means the external folder could not be created; the else branch then reports
        // failure.
        final File file = getSyncFile(zipFileName);

        if (file != null) {
            String zipFile = file.getAbsolutePath();
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
                // The zip goes to external storage, not to the private directory that holds the
                // JSON file.
                ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));

                try {
                    // The source is copied in chunks of 2048 bytes, and only count bytes are
                    // written each time. For example, a 5000-byte file is written as 2048, 2048
                    // and then 904 bytes.
                    byte data[] = new byte[2048];
                    Logger.v("Compress", "Adding: " + path);
                    FileInputStream fileInputStream = new FileInputStream(path);
                    BufferedInputStream origin = new BufferedInputStream(fileInputStream, 2048);
                    try {
                        // The entry name is the text after the last '/', so the archive holds only
                        // the file name, without directories.
                        ZipEntry entry = new ZipEntry(path.substring(path.lastIndexOf("/") + 1));
                        out.putNextEntry(entry);
                        int count;
                        while ((count = origin.read(data, 0, 2048)) != -1) {
                            out.write(data, 0, count);
                        }
                    } finally {
                        origin.close();
                    }

                    // Closing the ZipOutputStream finishes the entry and writes the archive's
                    // directory, so the upload below must come after it.
                    out.close();
                } finally {
                    fileOutputStream.close();
                }

                // Exceptions thrown while starting the upload are also caught below and reported
                // as a sync failure.
                uploadSyncFile(ballByBallId, file, intent);

            } catch (Exception e) {
                e.printStackTrace();

                //setting sync failure;
                intent.putExtra("sync_status", false);
                intent.putExtra("extra_sync_file_upload", false);

                sendBroadcast(intent);
                stopSelf();
            }
        } else {
            //setting sync failure;
            intent.putExtra("sync_status", false);
            intent.putExtra("extra_sync_file_upload", false);

            sendBroadcast(intent);
            stopSelf();
        }
    }

    /**
     * Returns the public file in SdCard.
     *
     * @param name name of the file (string)
     * @return File
     */
    public final File getSyncFile(String name) {
        // The ".syncFile" folder under the external storage root is created on first use. If
        // mkdirs fails, the method returns null.
        File norviRexFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ".syncFile");
        if (!norviRexFile.exists()) {
            if (!norviRexFile.mkdirs()) {
                return null; //returns null directory is not created.
            }
        }
        // Only the path is built here; the file itself is created when zipAndUpload opens it for
        // writing.
        return new File(norviRexFile.getPath() + File.separator + name);
    }

    /**
     * Uploads the zipped sync file
     *
     * @param ballByBallId upload key
     * @param file         zipped sync file
     * @param intent       broadcast intent reporting the sync status
     */
    public void uploadSyncFile(String ballByBallId, File file, Intent intent) {

        Logger.d("exist  " + file.exists());
        Logger.d("path " + file.getAbsolutePath());
        Logger.d("NAME " + file.getName());

        // The body streams the zip's bytes. The same content-type string and the file's length are
        // also passed as separate arguments, with ballByBallId as the upload key, and
        // FileUploadCallback handles the result.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/zip; charset=utf-8"), file);
        Logger.d("lenth " + file.length());
        s3Client.uploadSyncRequest("application/zip; charset=utf-8", file.length(), ballByBallId, requestBody)
                .enqueue(new FileUploadCallback(this, intent));
    }


}
