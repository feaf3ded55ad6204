/*
 * Walks VideoAnalysisActivity through its video flow against stubbed endpoints. The flow loads S3
 * credentials and the uploaded list, names a new video after a batch and players are picked,
 * records through the camera app, and uploads with the chosen thumbnail. nameAVideo drives the
 * shared start of each flow and leaves a created video pending, and later waits count its three
 * requests. Uploads are checked through the files under the app's s3/videos folder and through the
 * syncVideoData bodies that synced collects.
 */
package com.norvirex.norvirex.videoanalysis;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.scorecard.VideoNameDialogFragment;
import com.norvirex.norvirex.scorecard.VideoThumSelectionDialogFragment;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import com.norvirex.standin.ApiStandInRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.videoanalysis.ThumbSelectionCallback;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAnalysisActivityTest {
    /**
     * The credentials response; its BUCKET_NAME value is what the first test expects to find in
     * bucketName.
     */
    private static final String CREDENTIALS = "{\"data\":{\"ACCESS_KEY_ID\":\"key\",\"SECRET_ACCESS_KEY\":\"secret\",\"BUCKET_NAME\":\"videos\",\"REGION\":\"us-east-1\",\"API_VERSION\":\"v1\"}}";

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** FileProvider keeps its roots in a static cache, while each test here has its own storage folders. */
    @Before
    @After
    public void forgetFileProviderRoots() {
        // An empty map replaces the cache before and after every test, so FileProvider resolves
        // its roots again against the current test's folders.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Test
    public void credentialsThenTheUploadedVideosLoadIntoTheList() throws Exception {
        api.standIn().stub("getS3Credentials", CREDENTIALS);
        api.standIn().stub("getVideoAnalysisList", "{\"data\":[{\"video_id\":5,\"video_display_name\":\"Nets\",\"video_path\":\"https://media.invalid/nets.mp4\"}]}");
        VideoAnalysisActivity activity = Robolectric.buildActivity(VideoAnalysisActivity.class).setup().get();
        // Waits up to 500 passes of 10 ms for the two requests: credentials first, then the list.
        for (int i = 0; i < 500 && api.standIn().requests().size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Thirty more passes, about 300 ms, give the list response time to reach the adapter.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/api/getS3Credentials", api.standIn().takeRequest().getPath());
        assertEquals("/api/getVideoAnalysisList", api.standIn().takeRequest().getPath());
        assertEquals("videos", activity.bucketName);
        assertEquals(1, activity.getAdapter().getData().size());
        assertEquals("Nets", activity.getAdapter().getData().get(0).getVideoDisplayName());
        assertEquals(1, activity.getAdapter().getData().get(0).getIsUploaded());
    }

    private VideoAnalysisActivity nameAVideo(String name) throws Exception {
        return nameAVideo(name, 31);
    }

    /** Starts a video as a person does: the start button, a batch and two players picked, the name typed and saved; the server answers videoId. */
    private VideoAnalysisActivity nameAVideo(String name, int videoId) throws Exception {
        // Requests already recorded, so the waits below count from here: opening the screen adds
        // two, and saving the name adds a third.
        int seen = api.standIn().requests().size();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        api.standIn().stub("getS3Credentials", CREDENTIALS);
        api.standIn().stub("getVideoAnalysisList", "{\"data\":[]}");
        api.standIn().stub("createVideo", "{\"data\":{\"video_id\":" + videoId + "}}");
        VideoAnalysisActivity activity = Robolectric.buildActivity(VideoAnalysisActivity.class).setup().get();
        api.await(seen + 2);

        activity.findViewById(R.id.btnStartVideo).performClick();
        Intent pickTeam = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTeamActivity.class.getName(), pickTeam.getComponent().getClassName());
        // The result SelectTeamActivity would give: two players under Selected Player and team 12
        // under Selected Team.
        Intent picked = new Intent()
                .putParcelableArrayListExtra("Selected Player", new ArrayList<>(Arrays.asList(new Player(3, "Asha"), new Player(7, "Ravi"))))
                .putExtra("Selected Team", new Team(12, "Lions"));
        shadowOf(activity).receiveResult(pickTeam, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // The name dialog is shown under the tag fragment_alert once the result has been handled
        // on the main looper.
        VideoNameDialogFragment dialog = (VideoNameDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        dialog.etVideoTitle.setText(name);
        dialog.btnOk.performClick();
        api.await(seen + 3);
        return activity;
    }

    @Test
    public void aNamedVideoIsStoredUnderItsTypedName() throws Exception {
        VideoAnalysisActivity activity = nameAVideo("Cover drive nets");

        assertEquals(31, activity.getPendingVideoId());
        // The model is looked up in the app's store by the pending id, so the typed name was saved
        // with the id from the createVideo response.
        assertEquals("Cover drive nets", NorviRex.appManager.getVideoModel(activity.getPendingVideoId()).getVideoDisplayName());
    }

    /** Record: the camera app writes through the app's FileProvider; the recording goes to the bucket, syncs once and, listed by the server, is listed once. */
    @Test
    public void aRecordedVideoIsUploadedSyncedAndListedOnce() throws Exception {
        VideoAnalysisActivity activity = nameAVideo("Cover drive nets");
        // Stubbed after naming, so the sync gets an answer and the later list load returns the
        // recorded video once.
        api.standIn().stub("syncVideoData", "{\"data\":{}}");
        api.standIn().stub("getVideoAnalysisList", "{\"data\":[{\"video_id\":31,\"video_display_name\":\"Cover drive nets\"}]}");
        Intent recorder = shadowOf(activity).getNextStartedActivity();
        // a recorder screen of MaterialCamera, if it starts one, starts the camera app in turn
        Activity screen = recorder.getComponent() == null ? activity
                : Robolectric.buildActivity(Class.forName(recorder.getComponent().getClassName()).asSubclass(Activity.class), recorder).setup().get();
        Intent camera = screen == activity ? recorder : shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.norvirex.fcl.provider", output.getAuthority());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // Writes 2048 zero bytes through the content resolver, as the camera app would; the file
        // appears in the external files folder, where the next line picks it up.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(new byte[2048]);
        }
        File video = activity.getExternalFilesDir(null).listFiles()[0];
        // Gives the recorded file a 4000 ms duration, so the activity can read one from the
        // retriever.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.fromFile(video)), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(output));
        // When a recorder screen sits in between, its own result is passed back to the activity
        // that started it.
        if (screen != activity) shadowOf(activity).receiveResult(recorder, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        VideoThumSelectionDialogFragment thumbs = (VideoThumSelectionDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // Picking a thumbnail, here a blank 8×8 bitmap, sets off the upload.
        thumbs.thumbListener.onThumbSelected("", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Five requests in all: the three from naming and two more after the thumbnail is chosen.
        api.await(5);

        assertEquals(1, activity.getAdapter().getData().size());
        assertEquals(1, activity.getAdapter().getData().get(0).getIsUploaded());
        // The uploaded copy is stored under s3/videos with the video id and an underscore before
        // the file's name, here 31_ followed by the recorded name.
        assertTrue(new File(activity.getFilesDir(), "s3/videos/31_" + video.getName()).exists());
        assertEquals(1, synced().size());
    }

    @Test
    public void onlyTheVideosUploadSyncsItsRowUnderItsName() throws Exception {
        VideoAnalysisActivity activity = nameAVideo("Cover drive nets");
        // The file is written directly, skipping the camera, so only this one upload should
        // produce a sync.
        File video = new File(activity.getExternalFilesDir(null), "VID_1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // the chosen thumbnail goes up beside the video
        new ThumbSelectionCallback(activity, video).onThumbSelected("", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        api.await(4);

        List<String> synced = synced();
        assertEquals(1, synced.size());
        // The body doubles as the failure message; it must carry both the typed display name and
        // the file's name.
        assertTrue(synced.get(0), synced.get(0).contains("\"videoDisplayName\":\"Cover drive nets\"") && synced.get(0).contains("VID_1.mp4"));
    }

    @Test
    public void twoVideosOfOneFileNameKeepTheirOwnObjectsInTheBucket() throws Exception {
        api.standIn().stub("syncVideoData", "{\"data\":{}}");
        // Each round names a fresh activity, so video ids 31 and 32 come from separate createVideo
        // answers.
        for (int videoId : new int[]{31, 32}) {
            VideoAnalysisActivity activity = nameAVideo("Nets " + videoId, videoId);
            // Both files are called VID_1.mp4 but sit in different folders, phone31 and phone32.
            File video = new File(new File(activity.getExternalFilesDir(null), "phone" + videoId), "VID_1.mp4");
            video.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(video)) {
                // Sizes follow the id, 3100 and 3200 bytes, so the two bucket copies can be told
                // apart by length.
                out.write(new byte[videoId * 100]);
            }
            new ThumbSelectionCallback(activity, video).onThumbSelected("", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
        // Eight requests: four per video, three from naming and one sync.
        api.await(8);

        assertEquals(2, synced().size());
        File[] videos = new File(RuntimeEnvironment.getApplication().getFilesDir(), "s3/videos").listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(2, videos.length);
        // 3100 + 3200 = 6300, so both videos' bytes are kept, one object each.
        assertEquals(3100 + 3200, videos[0].length() + videos[1].length());
    }

    /** The bodies of the syncVideoData calls the app sent, once its uploads have settled. */
    private List<String> synced() throws InterruptedException {
        // Fifty passes of 10 ms, about half a second, let pending uploads and their sync calls
        // finish before the requests are read.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> synced = new ArrayList<>();
        for (RecordedRequest request : api.standIn().requests()) {
            // The body is cloned, so reading it leaves the recorded request intact for any later
            // read.
            if ("/api/syncVideoData".equals(request.getPath())) synced.add(request.getBody().clone().readUtf8());
        }
        return synced;
    }
}
