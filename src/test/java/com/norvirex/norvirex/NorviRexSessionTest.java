/*
 * Checks the NorviRex application object. It must be the test application and hold its API client
 * and app manager. A saved user must stay readable until clearUserData. Before any save, the app
 * reports logged out with no auth token.
 */
package com.norvirex.norvirex;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The signed-in session the launch and every screen read from NorviRex. */
@RunWith(RobolectricTestRunner.class)
public class NorviRexSessionTest {
    @Test
    public void applicationIsNorviRexWithItsClientsAndDatabase() {
        // Robolectric creates the manifest's application class, so getInstance must return that
        // same object.
        assertSame(RuntimeEnvironment.getApplication(), NorviRex.getInstance());
        assertTrue(NorviRex.apiClient != null && NorviRex.appManager != null);
    }

    @Test
    public void savedUserSurvivesAReloadAndLogoutClearsIt() {
        NorviRex app = NorviRex.getInstance();
        assertTrue(app.isLoggedOut());
        assertNull(app.getAuthToken());

        JsonObject json = JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"mobile\":\"9800000000\",\"access_token\":\"tok-7\"}").getAsJsonObject();
        app.saveCurrentUser(json);
        // clearCurrentUser runs before the reads, yet the saved user id 7 and token "tok-7" must
        // still come back.
        app.clearCurrentUser();
        // read back from the preferences
        assertEquals(7, app.getCurrentUser().getUserId());
        assertEquals("tok-7", app.getAuthToken());
        assertFalse(app.isLoggedOut());

        // clearUserData, unlike clearCurrentUser, ends the session.
        app.clearUserData();
        assertTrue(app.isLoggedOut());
    }
}
