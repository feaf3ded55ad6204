// Stand-in for the unavailable REST backend (and its upload storage): a plain HTTP server on this machine.
package com.norvirex.standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Answers each endpoint from the JSON stored for it: by a test's stub(endpoint, json), else from
 * the file <data folder>/<endpoint>.json (folder from the system property norvirex.standin.data).
 * The endpoint of POST /api/checkAppVersion is "checkAppVersion". Under /api/ the stored JSON is
 * the "data" of the envelope, or the whole envelope when it is an object with a "data" key; other
 * paths (signed upload URLs) answer the stored JSON as it is. A stored object with an "error"
 * key ({"error": {"code", "message", "help_link"}}) answers HTTP 400 with it. A PUT stores its body at its path,
 * and a later GET of that path returns it. Nothing stored: 404 with an error envelope.
 * Every request is recorded (takeRequest, requests()).
 */
public class ApiStandIn {
    public static final String DATA_PROPERTY = "norvirex.standin.data";

    private final MockWebServer server = new MockWebServer();
    private final File dataDir;
    private final Map<String, String> stored = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    public ApiStandIn() {
        this(System.getProperty(DATA_PROPERTY) == null ? null : new File(System.getProperty(DATA_PROPERTY)));
    }

    public ApiStandIn(File dataDir) {
        this.dataDir = dataDir;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts on the given port of this machine (0 for any free port). */
    public ApiStandIn start(int port) throws IOException {
        server.start(InetAddress.getLoopbackAddress(), port);
        return this;
    }

    /** The base URL to hand the app (system property norvirex.api.url). */
    public String url() {
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Stores the answer of one endpoint, e.g. stub("metadataCountry", "[...]"). */
    public synchronized void stub(String endpoint, String json) {
        stored.put(endpoint, json);
    }

    /** The next request the app sent, waiting up to five seconds; null if none came. */
    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        requests.add(request);
        String path = request.getRequestUrl().encodedPath();
        if ("PUT".equals(request.getMethod())) {
            uploads.put(path, request.getBody().clone().readByteArray());
            return new MockResponse().setResponseCode(200);
        }
        if (uploads.containsKey(path)) {
            return new MockResponse().setBody(new Buffer().write(uploads.get(path)));
        }
        boolean api = path.startsWith("/api/");
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String json = stored(endpoint);
        if (json == null) {
            return error(404, "Nothing stored for " + endpoint);
        }
        JsonElement answer;
        try {
            answer = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return error(500, "Stored answer of " + endpoint + " is not JSON: " + e.getMessage());
        }
        if (answer.isJsonObject() && answer.getAsJsonObject().has("error")) {
            return new MockResponse().setResponseCode(400)
                    .setHeader("Content-Type", "application/json").setBody(answer.toString());
        }
        if (api && !(answer.isJsonObject() && answer.getAsJsonObject().has("data"))) {
            JsonObject envelope = new JsonObject();
            envelope.add("data", answer);
            answer = envelope;
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString());
    }

    private String stored(String endpoint) {
        if (stored.containsKey(endpoint)) {
            return stored.get(endpoint);
        }
        if (dataDir != null && !endpoint.isEmpty()) {
            File file = new File(dataDir, endpoint + ".json");
            try {
                if (file.isFile()) {
                    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    private static MockResponse error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("error", error);
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(envelope.toString());
    }

    /** java com.norvirex.standin.ApiStandIn [port] [data folder]: serves until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiStandIn standIn = args.length > 1 ? new ApiStandIn(new File(args[1])) : new ApiStandIn();
        standIn.start(port);
        System.out.println("API stand-in at " + standIn.url());
        Thread.currentThread().join();
    }
}
