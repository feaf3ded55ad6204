/*
 * Checks the NRR calculator end to end: picking a team loads standings, the form is filled, and
 * the generated statement appears in a dialog. A user is saved before each test and cleared after
 * it. The activity receives the tournament model and a JSON string of two teams as extras; the
 * first request follows the team pick, the second the generate button, and the dialog is read once
 * the main looper is idle.
 */
package com.norvirex.norvirex.tournament;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.standin.ApiStandInRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart NRR calculator as the tournament page's NRR menu item opens it. */
@RunWith(RobolectricTestRunner.class)
public class CalculateNRRActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    @Test
    public void theGeneratedStatementShowsInTheShareableDialog() throws Exception {
        api.standIn().stub("getTournamentGroupStandingsForNrr", "{\"data\":[{\"team_id\":3,\"team_name\":\"Lions\",\"net_rr\":\"0.5\"},{\"team_id\":4,\"team_name\":\"Tigers\",\"net_rr\":\"-0.5\"}]}");
        api.standIn().stub("generateNrr", "{\"statement\":\"Lions must score 160 in 18 overs\",\"is_share\":1}");
        // TournamentModel is built from a JSONObject with tournament 12 so it can travel as the
        // tournaments extra.
        TournamentModel tournament = new TournamentModel(new JSONObject().put("tournament_id", 12).put("tournament_name", "Monsoon Cup"));
        Intent intent = new Intent().putExtra("tournaments", tournament)
                .putExtra("teams", "[{\"team_id\":3,\"team_name\":\"Lions\"},{\"team_id\":4,\"team_name\":\"Tigers\"}]");
        CalculateNRRActivityKt activity = Robolectric.buildActivity(CalculateNRRActivityKt.class, intent).setup().visible().get();

        AutoCompleteTextView team = activity.findViewById(R.id.etTeamName);
        // Calls the auto-complete's item listener for position 0 with null views, as if the first
        // team had been picked from the drop-down; this starts the standings request awaited next.
        team.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The opponent, runs and overs below are set only after the standings answer has come in.
        api.await(1);
        ((Spinner) activity.findViewById(R.id.spinTeamNameB)).setSelection(2);
        ((EditText) activity.findViewById(R.id.edtRuns)).setText("160");
        ((EditText) activity.findViewById(R.id.edtOvers)).setText("18");
        // Generate sends the second request, whose stubbed statement the dialog must show.
        activity.findViewById(R.id.btnGenerateNRR).performClick();
        api.await(2);
        // Idles the main looper so the dialog posted from the answer is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lions must score 160 in 18 overs", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
    }
}
