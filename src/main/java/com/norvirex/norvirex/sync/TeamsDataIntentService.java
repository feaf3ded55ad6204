/*
 * Fetches the user's teams, a team's players and the user's players from the API. Each request is
 * enqueued asynchronously with 100 as its last argument and handed to a callback that holds this
 * service. Handling an intent starts only the team fetch, with null page and timestamp. The static
 * helpers forward a given page, timestamp or team to the matching instance fetch. Because enqueue
 * returns at once, onHandleIntent finishes before any response arrives.
 */
package com.norvirex.norvirex.sync;

import android.app.IntentService;
import android.content.Intent;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.Team;

import com.norvirex.android.util.AppUtils;
import app.sync.callbacks.MyPlayersCallback;
import app.sync.callbacks.TeamPlayersCallback;
import app.sync.callbacks.TeamsCallback;

public class TeamsDataIntentService extends IntentService {

    public TeamsDataIntentService() {
        super(TeamsDataIntentService.class.getName());
    }

    /**
     * The intent's extras are not read; every intent triggers the same team fetch.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        /*
          Fetch teams
         */
        fetchTeams(null, null);

    }

    public static void getMyTeams(TeamsDataIntentService service, Long nextPage, Long dateTime) {
        service.fetchTeams(nextPage, dateTime);
    }

    public static void getTeamPlayers(TeamsDataIntentService service, Team team) {
        service.fetchTeamPlayers(team);
    }

    public static void getMyPlayers(TeamsDataIntentService service, Long nextPage, Long datetime) {
        service.fetchPlayers(nextPage, datetime);
    }

    /**
     * Fetch teams of user
     */
    public final void fetchTeams(final Long nextPage, final Long dateTime) {
        // TeamsCallback receives the same page and timestamp that were requested.
        NorviRex.apiClient.getMyTeam(AppUtils.getRequestHeader(this),
                NorviRex.getInstance().getAuthToken(), nextPage, dateTime, 100)
                .enqueue(new TeamsCallback(this, nextPage, dateTime));
    }

    /**
     * Fetch players of a team
     */
    public final void fetchTeamPlayers(Team team) {
        // The team id is sent as a string. A null team throws here, before any request is made.
        NorviRex.apiClient.getTeamPlayer(AppUtils.getRequestHeader(this),
                NorviRex.getInstance().getAuthToken(), String.valueOf(team.getPk_teamID()), 100)
                .enqueue(new TeamPlayersCallback(this, team));
    }

    /**
     * Fetch players of a user
     */
    public final void fetchPlayers(final Long nextPage, final Long datetime) {
        // MyPlayersCallback is given only the service, not the requested page or timestamp.
        NorviRex.apiClient.getMyPlayer(AppUtils.getRequestHeader(this),
                NorviRex.getInstance().getAuthToken(), nextPage, datetime, 100)
                .enqueue(new MyPlayersCallback(this));
    }
}
