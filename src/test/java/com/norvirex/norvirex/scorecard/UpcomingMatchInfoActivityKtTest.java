package com.norvirex.norvirex.scorecard;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpcomingMatchInfoActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** FileProvider keeps its roots in a static cache, while each test here has its own storage folders. */
    @Before
    @After
    public void forgetFileProviderRoots() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Before
    public void bindMqttService() {
        NorviRex app = NorviRex.getInstance();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }

    private UpcomingMatchInfoActivityKt open() {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        Intent intent = new Intent(NorviRex.getInstance(), UpcomingMatchInfoActivityKt.class).putExtra("matchId", 77);
        UpcomingMatchInfoActivityKt activity = Robolectric.buildActivity(UpcomingMatchInfoActivityKt.class, intent).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what the download starts is looked at
        }
        return activity;
    }

    /** Runs the streaming app's download on this thread from the given address, as the task runs it. */
    @SuppressWarnings("unchecked")
    private static void download(UpcomingMatchInfoActivityKt activity, String address) throws Exception {
        Class<?> type = Class.forName(UpcomingMatchInfoActivityKt.class.getName() + "$DownloadApkTask");
        AsyncTask<String, String, String> task = (AsyncTask<String, String, String>) ReflectionHelpers.callConstructor(type,
                ClassParameter.from(UpcomingMatchInfoActivityKt.class, activity));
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
            out.write(new byte[]{'P', 'K', 3, 4});
        }

        download(activity, served.toURI().toString());

        File ownFolder = new File(activity.getExternalFilesDir(null), "StreamingApp");
        String[] saved = ownFolder.list();
        assertTrue(saved != null && saved.length == 1 && saved[0].endsWith("_StreamingApp.apk"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.norvirex.fcl.provider", install.getData().getAuthority());
        assertEquals("/external_app_files/StreamingApp/" + saved[0], install.getData().getPath());
    }

    @Test
    public void aDownloadThatFailsOpensNoInstaller() throws Exception {
        UpcomingMatchInfoActivityKt activity = open();

        download(activity, new File(activity.getCacheDir(), "missing.apk").toURI().toString());

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
