/*
 * Shows SelectPlayerOrTeamDialog in a bare FragmentActivity while the api rule serves its profile
 * endpoints from canned JSON. The tests then check the request the dialog sends, the title it
 * shows and what it hands back to the host. The argument bundle selects the mode through the
 * isPlayerOrTeam key and the id through that mode's id key. The last two tests dismiss the dialog
 * first, then feed a reply straight into the callback classes and check that the late reply sets
 * no player or team.
 */
package app.challenges;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPlayerOrTeamDialogTest {
    /**
     * The rule provides the server each test stubs by endpoint name and waits on with await.
     */
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aLoadedTeamIsReturnedToTheHostWhenConfirmed() throws Exception {
        // The stubbed team_id and team_name become the title and the returned Team checked below.
        api.standIn().stub("getTeamProfileInfo", "{\"data\":{\"team_id\":21,\"team_name\":\"Tigers\",\"logo\":\"\"}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectPlayerOrTeamDialog dialog = SelectPlayerOrTeamDialog.Companion.create();
        Bundle args = new Bundle();
        args.putString("isPlayerOrTeam", "team");
        args.putInt("teamId", 21);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "select");
        // Waits for the single profile request the dialog sends when shown, before its view is
        // read.
        api.await(1);

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getTeamProfileInfo", sent.getPath());
        // The id travels in the request body as the entity_id field, not in the path.
        assertTrue(sent.getBody().readUtf8().contains("entity_id=21"));
        assertEquals("Select Tigers?", ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());

        // Confirming sets the activity result and finishes the host, as the assertions below
        // check.
        dialog.requireView().findViewById(R.id.btnPositive).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // A team comes back as a one-element parcelable list under the "Selected Team" extra.
        ArrayList<Team> teams = shadow.getResultIntent().getParcelableArrayListExtra("Selected Team");
        assertEquals(21, teams.get(0).getPk_teamID());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlayerReplyReachingTheDialogAfterItWasDismissedIsIgnored() throws Exception {
        String reply = "{\"data\":{\"player_id\":5,\"name\":\"Ravi\",\"profile_photo\":\"\"}}";
        api.standIn().stub("getPlayerProfileMini", reply);
        SelectPlayerOrTeamDialog dialog = shownAndDismissed("player", "playerId", 5);

        // The callback gets a null call and a reply parsed from the same JSON the server was
        // stubbed with.
        new AddPlayerCallback(dialog).onApiResponse(null, BaseResponse.fromJson(JsonParser.parseString(reply).getAsJsonObject()));
        assertNull(dialog.getPlayer());
    }

    @Test
    public void aTeamReplyReachingTheDialogAfterItWasDismissedIsIgnored() throws Exception {
        String reply = "{\"data\":{\"team_id\":21,\"team_name\":\"Tigers\",\"logo\":\"\"}}";
        api.standIn().stub("getTeamProfileInfo", reply);
        SelectPlayerOrTeamDialog dialog = shownAndDismissed("team", "teamId", 21);

        new TeamProfileCallback(dialog).onApiResponse(null, BaseResponse.fromJson(JsonParser.parseString(reply).getAsJsonObject()));
        assertNull(dialog.getTeam());
    }

    /** Shows the dialog for one id, lets its load finish, then dismisses it as the user would. */
    private SelectPlayerOrTeamDialog shownAndDismissed(String kind, String idKey, int id) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectPlayerOrTeamDialog dialog = SelectPlayerOrTeamDialog.Companion.create();
        Bundle args = new Bundle();
        args.putString("isPlayerOrTeam", kind);
        args.putInt(idKey, id);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "select");
        api.await(1);
        // Player and team are cleared after the load, so any non-null value seen afterwards can
        // only come from the late reply.
        dialog.setPlayer(null);
        dialog.setTeam(null);
        dialog.dismiss();
        // Idling lets the dismissal's fragment transaction finish before the callback runs.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
