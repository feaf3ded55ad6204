/*
 * Tests ApiCallManager and the NorviRexClient built by ServiceGenerator against a local ApiStandIn
 * server. setUp starts the server on a free port and points ServiceGenerator at it through a
 * system property before the client is created. Each test enqueues a tagged call with the
 * recording Answer callback, then polls until the callback has run on the main looper. The tests
 * cover request headers and form body, and how success envelopes, bare arrays, server errors,
 * unknown endpoints and refused connections reach the callback. They also check that a cancelled
 * call reaches no callback.
 */
package com.norvirex.norvirex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    private ApiStandIn standIn;
    private NorviRexClient client;
    private final Answer answer = new Answer();

    /**
     * Counts callbacks and keeps the last error and response; tests reset calls to zero before
     * each new call so that awaitAnswer waits for that call's answer.
     */
    static class Answer extends CallbackAdapter {
        int calls;
        ErrorResponse err;
        BaseResponse response;

        @Override
        public void onApiResponse(ErrorResponse err, BaseResponse response) {
            calls++;
            this.err = err;
            this.response = response;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick any free port.
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        client = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later tests do not inherit this server's address.
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    private void awaitAnswer() throws InterruptedException {
        // Waits up to 500 passes of 10 ms, idling the main looper each time because the callback
        // is delivered there.
        for (int i = 0; i < 500 && answer.calls == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void callCarriesCallerArgumentsAndAnswerReachesCallbackParsed() throws Exception {
        standIn.stub("checkAppVersion", "{\"data\":{\"latest_version\":\"2.0\"},\"page\":{\"next_page\":3,\"datetime\":99},\"access-token\":\"t2\"}");
        // The call is registered under the tag "version_check"; the first two strings become the
        // device-id and access-token headers, and the last three become the form fields in that
        // order.
        ApiCallManager.enqueue("version_check", client.checkAppVersion("dev-1", "tok-1", "android", "1.5", "fcl"), answer);

        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/checkAppVersion", sent.getPath());
        assertEquals("dev-1", sent.getHeader("device-id"));
        assertEquals("tok-1", sent.getHeader("access-token"));
        assertEquals("platform=android&version_name=1.5&package_suffix=fcl", sent.getBody().readUtf8());

        awaitAnswer();
        assertNull(answer.err);
        // The data object arrives as a Gson JsonObject, while page and access-token are read from
        // the top level of the envelope.
        assertEquals("2.0", ((JsonObject) answer.response.getData()).get("latest_version").getAsString());
        assertEquals(3, answer.response.getPage().getNextPage());
        assertEquals(99, answer.response.getPage().getDatetime());
        assertEquals("t2", answer.response.getAccessToken());
    }

    @Test
    public void arrayDataIsWrappedInEnvelope() throws Exception {
        // A bare JSON array answer is wrapped so that getJsonArray exposes it.
        standIn.stub("metadataCountry", "[{\"id\":1}]");
        ApiCallManager.enqueue("get_metadata", client.metadataCountry("dev-1"), answer);
        awaitAnswer();
        assertEquals(1, answer.response.getJsonArray().getJSONObject(0).getInt("id"));
    }

    @Test
    public void errorsReachCallbackAsErrorResponse() throws Exception {
        // An error object reaches the callback with a null response, and its code and help link
        // copied over.
        standIn.stub("checkAppVersion", "{\"error\":{\"code\":20031,\"message\":\"Update required\",\"help_link\":\"help/update\"}}");
        ApiCallManager.enqueue("version_check", client.checkAppVersion("dev-1", null, "android", "1.5", "fcl"), answer);
        awaitAnswer();
        assertNull(answer.response);
        assertEquals(20031, answer.err.getCode());
        assertEquals("help/update", answer.err.getHelpLink());

        answer.calls = 0;
        ApiCallManager.enqueue("get_metadata", client.metadataCountry("dev-1"), answer);
        awaitAnswer();
        assertEquals(404, answer.err.getCode());
        assertTrue(answer.err.getMessage().contains("metadataCountry"));

        answer.calls = 0;
        // With the server shut down the connection fails, and that failure is reported with code
        // -1.
        standIn.shutdown();
        ApiCallManager.enqueue("get_metadata", client.metadataCountry("dev-1"), answer);
        awaitAnswer();
        assertEquals(-1, answer.err.getCode());
    }

    @Test
    public void cancelledCallReachesNoCallback() throws Exception {
        standIn.stub("metadataCountry", "[]");
        ApiCallManager.enqueue("get_metadata", client.metadataCountry("dev-1"), answer);
        // Cancelled by the same tag straight after enqueueing; the 300 ms sleep and the idle give
        // a late callback time to show up.
        ApiCallManager.cancelCall("get_metadata");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answer.calls);
    }
}
