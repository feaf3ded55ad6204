/*
 * Decides how to resume scoring for a match once the server has returned its copy of the match. It
 * records the mode, match and item on the ResumeScoringManager. It then looks for a local sync
 * file for this match under external storage and compares the local match with the server match by
 * inning and overs. If the local copy is further ahead, the user is offered a choice between the
 * two copies. Otherwise the server data is saved. On an error reply or a parse failure, the
 * resuming flag is cleared, and in mode 1 the match is opened as a plain selection.
 */
package app.match.ui;

import android.app.Dialog;
import android.os.Environment;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.MatchMasterTable;
import app.db.MatchScoreTable;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class ResumeMatchCallback extends CallbackAdapter {
    public final ResumeScoringManager owner;
    public final Dialog dialog;
    /**
     * Sync mode passed on to the manager. A value of 1 makes any failure fall back to opening the
     * selected match.
     */
    public final int mode;
    public final int position;
    public final NewsFeed.Match match;
    public final MultipleMatchItem item;
    /**
     * Names the folder under .syncFile that holds this match's locally saved sync request.
     */
    public final int syncFileId;

    public ResumeMatchCallback(ResumeScoringManager owner, Dialog dialog, int mode, int position, NewsFeed.Match match, MultipleMatchItem item, int syncFileId) {
        this.owner = owner;
        this.dialog = dialog;
        this.mode = mode;
        this.position = position;
        this.match = match;
        this.item = item;
        this.syncFileId = syncFileId;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {
        // The dialog is closed before either outcome is handled.
        AppUtils.dismissDialog(dialog);
        if (err != null) {
            // The global flag is reset so later screens do not treat the match as being resumed.
            MatchesActivity.isResumingMatch = false;
            Logger.d("err " + err);
            if (mode == 1)
                owner.navigator.onMatchItemSelected(position, match, item);

        } else {
            JsonObject jsonObject = (JsonObject) br.getData();
            Logger.d("JSON RESUME MANGER " + jsonObject);
            // The manager receives the mode, match and item before any comparison, because its
            // resume-options and save steps run later and rely on this state.
            ResumeScoringManager.setSyncMode(owner, mode);
            ResumeScoringManager.setNewsMatch(owner, match);
            ResumeScoringManager.setMatchItem(owner, item);
            try {
                // The flag is set to true before the parsing steps, and the catch block sets it
                // back to false if parsing fails.
                MatchesActivity.isResumingMatch = true;
                JSONObject jsonObject1 = new JSONObject(jsonObject.toString());

                // The local copy lives at <external
                // storage>/.syncFile/<syncFileId>/syncRequest.json.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                        ".syncFile/" + syncFileId);

                if (file.exists()) {
                    String strSyncRequest = ResumeScoringManager.readFileOf(owner, new File(file.getAbsolutePath(), "syncRequest.json"));
                    // An empty or missing sync request means there is nothing local to compare, so
                    // the server data is saved.
                    if (!AppUtils.isEmptyString(strSyncRequest)) {
                        JSONObject jsonObject2 = new JSONObject(strSyncRequest);
                        // Each copy takes its first match-master row as the match, and the score
                        // rows come from the match-score array.
                        Match localMatch = new Match(jsonObject2.optJSONArray(MatchMasterTable.tableName).getJSONObject(0));
                        Match serverMatch = new Match(jsonObject1.optJSONArray(MatchMasterTable.tableName).getJSONObject(0));
                        ArrayList<MatchScore> localScores = new ArrayList<>();
                        MatchScore localScoreObject = null;
                        ArrayList<MatchScore> serverScores = new ArrayList<>();
                        MatchScore serverScoreObject = null;

                        // All local score rows are collected. The row whose inning equals the
                        // local current inning becomes the row to compare; if several rows match,
                        // the last one wins.
                        for (int i = 0; i < jsonObject2.optJSONArray(MatchScoreTable.tableName).length(); i++) {
                            MatchScore score = new MatchScore(jsonObject2.optJSONArray(MatchScoreTable.tableName).getJSONObject(i));
                            localScores.add(score);
                            if (score.getInning() == localMatch.getCurrentInning()) {
                                localScoreObject = score;
                            }
                        }

                        // The server rows are handled in the same way, using the server match's
                        // current inning.
                        for (int i = 0; i < jsonObject1.optJSONArray(MatchScoreTable.tableName).length(); i++) {
                            MatchScore score = new MatchScore(jsonObject1.optJSONArray(MatchScoreTable.tableName).getJSONObject(i));
                            serverScores.add(score);
                            if (score.getInning() == serverMatch.getCurrentInning()) {
                                serverScoreObject = score;
                            }

                        }

                        // When both copies are in the same inning, overs decide. Local "12.3"
                        // against server "10.0" parses to 12.3 > 10.0, so the user is shown the
                        // options. Local "8.2" against "10.0" saves the server copy. A missing
                        // score row or an empty overs string also saves the server copy.
                        if (localMatch.getCurrentInning() == serverMatch.getCurrentInning()) {
                            if (localScoreObject == null || serverScoreObject == null || AppUtils.isEmptyString(localScoreObject.getOversPlayed()) || AppUtils.isEmptyString(serverScoreObject.getOversPlayed()) || Double.parseDouble(localScoreObject.getOversPlayed()) <= Double.parseDouble(serverScoreObject.getOversPlayed()))
                                ResumeScoringManager.saveSyncedMatchDataOf(owner, jsonObject1, true);
                            else {
                                // checking overs in local sync scoring and server
                                ResumeScoringManager.showResumeOptionsOf(owner
                                        , localMatch, serverMatch, localScoreObject, serverScoreObject, localScores, serverScores, jsonObject2, jsonObject1, file);
                            }
                        }
                        else if (localMatch.getCurrentInning() > serverMatch.getCurrentInning())
                            ResumeScoringManager.showResumeOptionsOf(owner, localMatch, serverMatch, localScoreObject, serverScoreObject, localScores, serverScores, jsonObject2, jsonObject1, file);
                        else ResumeScoringManager.saveSyncedMatchDataOf(owner, jsonObject1, true);
                    } else
                        ResumeScoringManager.saveSyncedMatchDataOf(owner, jsonObject1, true);
                } else
                    ResumeScoringManager.saveSyncedMatchDataOf(owner, jsonObject1, true);
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure undoes the resuming flag set above, and in mode 1 it opens the
                // match as a plain selection, in the same way as the error reply path.
                MatchesActivity.isResumingMatch = false;
                if (mode == 1)
                    owner.navigator.onMatchItemSelected(position, match, item);
            }
        }
    }
}
