/*
 * Loads a raw resource into memory once, as a UTF-8 string, and turns it into SQL for a table set.
 * Each query method re-parses that string and returns one statement per array element, in array
 * order, so the create and drop arrays line up index by index.
 */
package app.json;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a raw JSON resource whose root is an array. For the table definition each element is
 * {"table": name, "create": create statement}.
 */
public class JsonResourceReader {

    public String json;

    /**
     * The whole stream is copied in 8192-byte chunks before decoding, so a multi-byte character
     * split across two reads still decodes correctly. The finally block closes the stream even
     * when a read fails.
     */
    public JsonResourceReader(Resources resources, int id) throws IOException {
        InputStream in = resources.openRawResource(id);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            json = out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Parses the stored text again on every call, so callers get a new array each time.
     */
    public JSONArray getJsonArray() throws JSONException {
        return new JSONArray(json);
    }

    /**
     * Throws JSONException if any element lacks a "create" string, and then no queries are
     * returned at all.
     */
    public String[] getCreateTableQueries() throws IOException, JSONException {
        JSONArray tables = getJsonArray();
        String[] queries = new String[tables.length()];
        for (int i = 0; i < tables.length(); i++) {
            queries[i] = tables.getJSONObject(i).getString("create");
        }
        return queries;
    }

    /**
     * The table name is pasted into the statement as it is.
     */
    public String[] getDropTableQueries() throws JSONException {
        JSONArray tables = getJsonArray();
        String[] queries = new String[tables.length()];
        for (int i = 0; i < tables.length(); i++) {
            JSONObject table = tables.getJSONObject(i);
            queries[i] = "DROP TABLE IF EXISTS " + table.getString("table");
        }
        return queries;
    }
}
