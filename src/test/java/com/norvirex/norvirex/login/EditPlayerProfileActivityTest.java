/*
 * Checks the save on the edit player profile screen. A +91 number starting with 1 is refused with
 * a field error and nothing is sent. An unchanged number with a padded name sends a JSON update
 * with the trimmed name and the player id but no mobile.
 */
package com.norvirex.norvirex.login;

import android.content.Intent;

import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditPlayerProfileActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void indianNumberMustStartWithThreeToNineAndUnchangedMobileSendsNameOnly() throws Exception {
        TeamPlayers player = new TeamPlayers(new JSONObject("{\"player_id\":42,\"name\":\"Asha\",\"country_code\":\"+91\",\"mobile\":\"9876543210\"}"));
        // The player and the team travel as extras, the team under the key team_name.
        Intent intent = new Intent().putExtra("Selected Player", player).putExtra("team_name", new Team(5, "Tigers"));
        EditPlayerProfileActivity activity = Robolectric.buildActivity(EditPlayerProfileActivity.class, intent).setup().get();

        activity.etPhoneNumber.setText("1234567890");
        activity.btnDone.performClick();
        // The check runs before any call, so the field shows an error and no request is recorded.
        assertNotNull(activity.ilPhoneNumber.getError());
        assertTrue(api.standIn().requests().isEmpty());

        // The same number the player already has, so only the name counts as changed.
        activity.etPhoneNumber.setText("9876543210");
        activity.edtPlayerName.setText("  Asha K ");
        activity.btnDone.performClick();
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/updatePlayer", sent.getPath());
        // The update body is JSON, not form fields.
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("Asha K", body.getString("name"));
        // player_id arrives as a string field.
        assertEquals("42", body.getString("player_id"));
        assertFalse(body.has("mobile"));
    }
}
