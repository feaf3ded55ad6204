/*
 * Checks the upload path a match sync takes after syncScoring. The expected order is syncScoring
 * with the access token, then sync-fail keyed by the match id, then a PUT of a zip holding
 * syncRequest.json to the signed_url from that answer. One ApiStandIn server serves the whole
 * class. It is started on a free port and its URL is placed in the system property named by
 * ServiceGenerator.BASE_URL_PROPERTY. After all tests the property is cleared and the server is
 * shut down.
 */
package com.norvirex.norvirex.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncFallbackTest {
    private static ApiStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Port 0 lets the operating system pick a free port; url() then returns the server's base
        // URL.
        standIn = new ApiStandIn(null).start(0);
        // Set before any service runs, so requests in this class go to the local server.
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        // Cleared first so later test classes do not inherit this server's URL.
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    /** A refused sync asks for a signed URL keyed by the match and uploads the zipped request there. */
    @Test
    public void failedSyncUploadsZippedRequestToSignedUrl() throws Exception {
        // The signed_url is relative; the PUT path checked below shows it is requested on the same
        // server.
        standIn.stub("sync-fail", "{\"signed_url\":\"uploads/match-7.zip\"}");
        SyncIntentService service = Robolectric.buildIntentService(SyncIntentService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putInt("match_id", 7);
        bundle.putString("access_token", "tok-1");
        service.syncMatch(bundle);

        // Waits up to about 5 s for all three requests, idling the main looper so each step can
        // start the next.
        for (int i = 0; i < 500 && standIn.requests().size() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<RecordedRequest> sent = standIn.requests();
        assertEquals(3, sent.size());
        assertEquals("/api/syncScoring", sent.get(0).getPath());
        assertEquals("tok-1", sent.get(0).getHeader("access-token"));
        // The key is the match id, 7, taken from the bundle.
        assertEquals("/production/sync-fail?key=7", sent.get(1).getPath());
        assertEquals("PUT", sent.get(2).getMethod());
        assertEquals("/uploads/match-7.zip", sent.get(2).getPath());

        // The PUT body must be a zip whose first entry is the JSON sync request.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.get(2).getBody().readByteArray()));
        ZipEntry entry = zip.getNextEntry();
        assertEquals("syncRequest.json", entry.getName());
        String request = new String(readAll(zip), StandardCharsets.UTF_8);
        // The request text is passed as the failure message, so a failed check prints what was
        // uploaded.
        assertTrue(request, request.contains("\"match_id\":7"));
    }

    private static byte[] readAll(ZipInputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        // read returns -1 at the end of the current entry, which stops the loop; only the first
        // entry's bytes are collected.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
