/*
 * Pages through the current user's teams and drives the rest of the team sync. For each page, it
 * builds team rows, starts a team-player fetch for each team, and then bulk inserts the page.
 * While the response reports another page, it requests that page. After the last page, or on
 * error, it starts the player fetch with null paging, which MyPlayersCallback continues.
 */
package app.sync.callbacks;

import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.sync.TeamsDataIntentService;
import com.google.gson.JsonArray;

import app.db.TeamMasterTable;

import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class TeamsCallback extends CallbackAdapter {

    public final TeamsDataIntentService service;
    /**
     * When both this and datetime are null, the response is the first page of a team sync.
     */
    public final Long nextPage;
    public final Long datetime;

    public TeamsCallback(TeamsDataIntentService service, Long nextPage, Long datetime) {
        this.service = service;
        this.nextPage = nextPage;
        this.datetime = datetime;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (err != null) {
            Logger.d("getMyTeams err " + err);
            // An error skips the remaining team pages but still moves on to the player fetch.
            TeamsDataIntentService.getMyPlayers(service, null, null);
            return;
        }

        final JsonArray resultResponses = (JsonArray) response.getData();
        try {
            JSONArray myTeams = new JSONArray(resultResponses.toString());
            if (myTeams.length() > 0) {
                // Only on a first page that holds teams is the team table cleared, with the
                // current user saved again right after. An empty first page keeps the stored
                // teams.
                if (nextPage == null && datetime == null) {
                    NorviRex.getInstance().appManager.deleteAll(TeamMasterTable.tableName);
                    NorviRex.getInstance().appManager.saveUser(NorviRex.getInstance().getCurrentUser());
                }

                ContentValues[] myTeamsCV = new ContentValues[myTeams.length()];
                for (int i = 0; i < myTeams.length(); i++) {
                    // Each team gets its own TeamPlayersCallback fetch, requested before this
                    // page's teams are bulk inserted.
                    Team team = new Team(myTeams.getJSONObject(i));
                    myTeamsCV[i] = team.getContentValue();

                    //call api to fetch team player list
                    TeamsDataIntentService.getTeamPlayers(service, team);
                }

                NorviRex.getInstance().appManager.bulkInsert(TeamMasterTable.tableName, myTeamsCV);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //call next page team list api
        if (response.hasPage() && response.getPage().hasNextPage()) {
            // The next page and its datetime are passed on, so the following TeamsCallback sees
            // non-null paging and does not clear the table again.
            TeamsDataIntentService.getMyTeams(service, response.getPage().getNextPage(), response.getPage().getDatetime());
        } else {
            // Player paging starts from null, like the first team page.
            TeamsDataIntentService.getMyPlayers(service, null, null);
        }

    }

}
