package com.norvirex.norvirex.scorecard;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandInRule;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.scorecard.listeners.MediaUploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpcomingMatchInfoActivityKtTest {
    /**
     * Stubs are set by API method name through standIn(), and requests() lists what the screen
     * sent.
     */
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** FileProvider keeps its roots in a static cache, while each test here has its own storage folders. */
    @Before
    @After
    public void forgetFileProviderRoots() {
        // Swapping in an empty map makes the next FileProvider URI lookup rebuild its roots.
        // Running both before and after each test keeps roots from another test out.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Before
    public void bindMqttService() {
        NorviRex app = NorviRex.getInstance();
        // Binding to MqttService then returns the binder of a service Robolectric has actually
        // created, instead of failing during activity setup.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }

    private static Intent matchInfo() {
        // The saved user must exist before the activity is built, since the screen's API calls and
        // uploads run as this user.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        return new Intent(NorviRex.getInstance(), UpcomingMatchInfoActivityKt.class).putExtra("matchId", 77);
    }

    private UpcomingMatchInfoActivityKt open() {
        UpcomingMatchInfoActivityKt activity = Robolectric.buildActivity(UpcomingMatchInfoActivityKt.class, matchInfo()).setup().get();
        // Each call pops one started intent, so the loop drains the queue and ends at the first
        // null.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what the download starts is looked at
        }
        return activity;
    }

    /** Runs the streaming app's download on this thread from the given address, as the task runs it. */
    @SuppressWarnings("unchecked")
    private static void download(UpcomingMatchInfoActivityKt activity, String address) throws Exception {
        // DownloadApkTask is an inner class, so its constructor takes the enclosing activity as
        // its only argument.
        Class<?> type = Class.forName(UpcomingMatchInfoActivityKt.class.getName() + "$DownloadApkTask");
        AsyncTask<String, String, String> task = (AsyncTask<String, String, String>) ReflectionHelpers.callConstructor(type,
                ClassParameter.from(UpcomingMatchInfoActivityKt.class, activity));
        // The three steps run in AsyncTask's order, and doInBackground's returned message feeds
        // onPostExecute, all synchronously on the test thread.
        ReflectionHelpers.callInstanceMethod(task, "onPreExecute");
        String message = ReflectionHelpers.callInstanceMethod(task, "doInBackground",
                ClassParameter.from(String[].class, new String[]{address}));
        ReflectionHelpers.callInstanceMethod(task, "onPostExecute", ClassParameter.from(String.class, message));
    }

    @Test
    public void theDownloadedStreamingAppIsKeptInTheAppsOwnFolderAndHandedToTheInstaller() throws Exception {
        UpcomingMatchInfoActivityKt activity = open();
        File served = new File(activity.getCacheDir(), "StreamingApp.apk");
        try (FileOutputStream out = new FileOutputStream(served)) {
            // These four bytes are the ZIP local-header signature, which APK files also start
            // with.
            out.write(new byte[]{'P', 'K', 3, 4});
        }

        download(activity, served.toURI().toString());

        File ownFolder = new File(activity.getExternalFilesDir(null), "StreamingApp");
        String[] saved = ownFolder.list();
        // Only the suffix is checked, because the saved file name carries a prefix that is not
        // fixed.
        assertTrue(saved != null && saved.length == 1 && saved[0].endsWith("_StreamingApp.apk"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from this provider authority. Its path starts with the
        // provider's root name for the external files folder.
        assertEquals("com.norvirex.fcl.provider", install.getData().getAuthority());
        assertEquals("/external_app_files/StreamingApp/" + saved[0], install.getData().getPath());
    }

    @Test
    public void aDownloadThatFailsOpensNoInstaller() throws Exception {
        UpcomingMatchInfoActivityKt activity = open();

        // A file URI to a file that does not exist makes the download fail.
        download(activity, new File(activity.getCacheDir(), "missing.apk").toURI().toString());

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingWhileTheMatchLoadsLoadsItAgainOnReturn() throws Exception {
        // These team names are what should produce the title "Lions vs Tigers".
        api.standIn().stub("getUpcomingMatchInfo", "{\"data\":{\"match_id\":77,\"team_a\":{\"id\":1,\"name\":\"Lions\"},\"team_b\":{\"id\":2,\"name\":\"Tigers\"}}}");
        ActivityController<UpcomingMatchInfoActivityKt> screen;
        // The stand-in answers under its own lock, so holding it keeps the match loading until the user has left.
        synchronized (api.standIn()) {
            screen = Robolectric.buildActivity(UpcomingMatchInfoActivityKt.class, matchInfo()).setup();
            screen.pause().stop();
        }

        // Once the lock is released, returning to the screen must start the load again.
        screen.restart().resume();
        // This polls up to 500 times at 10 ms each, about five seconds, and idles the main looper
        // so posted UI updates run.
        for (int i = 0; i < 500 && !"Lions vs Tigers".contentEquals(screen.get().getTitle()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Lions vs Tigers", screen.get().getTitle().toString());
        // The loading dialog must also be closed once the reloaded match is shown.
        assertFalse(screen.get().getLoadingDialog().isShowing());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsUploaded() throws Exception {
        NorviRex app = NorviRex.getInstance();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // A camera activity with the IMAGE_CAPTURE filter in the DEFAULT category lets the capture
        // intent resolve.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        ActivityController<UpcomingMatchInfoActivityKt> screen = Robolectric.buildActivity(UpcomingMatchInfoActivityKt.class, matchInfo()).setup();
        ReflectionHelpers.callInstanceMethod(screen.get(), "startMediaCapture");
        // the chooser's camera choice
        ((MediaUploader) ReflectionHelpers.getField(screen.get(), "mediaUploadHelper")).onFinish();
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo bytes are written to the URI the screen passed as EXTRA_OUTPUT, as a camera
        // app would.
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        Bundle saved = new Bundle();
        // State is saved before destroy, so the bundle is the only thing linking the new instance
        // to the pending photo.
        screen.pause().stop().saveInstanceState(saved).destroy();

        UpcomingMatchInfoActivityKt recreated = Robolectric.buildActivity(UpcomingMatchInfoActivityKt.class, matchInfo()).setup(saved).get();
        // The result arrives with null data, so the recreated screen can find the photo only from
        // its restored state.
        shadowOf(recreated).callOnActivityResult(1794, android.app.Activity.RESULT_OK, null);
        api.await(3);

        // The upload must carry upload_source_id 77, the match id from the launch intent.
        assertTrue(api.standIn().requests().stream().anyMatch(r -> r.getPath().startsWith("/api/uploadMedia?upload_source_id=77")));
    }
}
