package app.common.data.undo;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.UndoRuleData;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import java.util.ArrayList;

import app.core.cricket.scoring.MatchRecorder;
import app.db.AppDatabase;
import app.db.FallOfWicketTable;
import app.db.MatchOverSummaryTable;
import app.db.MatchPlayerBatTable;
import app.db.MatchPlayerBowlTable;
import app.db.PartnershipTable;
import app.db.UndoTransactionTable;

/**
 * The scoring screen's undo history: before each delivery is processed, the state it starts from
 * is pushed under that delivery's ball id; undoing the delivery restores that state into the
 * scoring data. Made with a context, each entry is also kept in tbl_UndoTransaction, so a
 * delivery scored before the screen was recreated can still be undone.
 */
public class UndoStack {
    private final ArrayList<UndoRuleData> entries = new ArrayList<>();
    private final Context context;

    public UndoStack() {
        this(null);
    }

    public UndoStack(Context context) {
        this.context = context;
    }

    public void push(UndoRuleData data) {
        AppDatabase database = database();
        if (database != null && data.battingTeamMatchDetail != null) {
            // The partnership as stored before the delivery.
            data.partnership = database.getPartnership(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(),
                    data.battingTeamMatchDetail.getInning());
        }
        // A copy: the screen goes on changing the objects it pushed as it scores the delivery.
        entries.add(new Gson().fromJson(new Gson().toJson(data), UndoRuleData.class));
        if (database != null && data.battingTeamMatchDetail != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(UndoTransactionTable.fkMatchId, data.battingTeamMatchDetail.getFkMatchId());
                values.put(UndoTransactionTable.fkTeamId, data.battingTeamMatchDetail.getFkTeamId());
                values.put(UndoTransactionTable.inning, data.battingTeamMatchDetail.getInning());
                values.put(UndoTransactionTable.ball, data.currentBall);
                values.put(UndoTransactionTable.tableOldRow, new Gson().toJson(data));
                database.insert(UndoTransactionTable.tableName, values);
            } catch (RuntimeException e) {
                Logger.d("undo entry not stored " + e);
            }
        }
    }

    /**
     * Restores the state from before the delivery with this ball id (data.currentBall, the last
     * one scored), dropping its entry and any pushed after it; with a database its rows go back
     * too, and data.currentBall becomes the delivery before it. Returns false (nothing changed)
     * when no entry has that id.
     */
    public boolean restore(String ball, ScoringRuleData data) {
        BallStatistics undone = data.currentBall;
        UndoRuleData entry = null;
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (ball != null && ball.equals(entries.get(i).currentBall)) {
                entry = entries.get(i);
                while (entries.size() > i) {
                    entries.remove(entries.size() - 1);
                }
                break;
            }
        }
        if (entry == null) {
            entry = stored(ball, data);
        }
        if (entry == null) {
            return false;
        }
        Player[] atCrease = {data.batsmanA, data.batsmanB};
        Player bowling = data.bowler;
        data.match = entry.match;
        data.battingTeamMatchDetail = entry.battingTeamMatchDetail;
        data.bowlingTeamMatchDetail = entry.bowlingTeamMatchDetail;
        data.batsmanA = entry.playerA;
        data.batsmanB = entry.playerB;
        data.bowler = entry.bowler;
        data.prevBowler = entry.previousBowler;
        data.partnership = entry.partnership;
        data.currentBall = entry.ballStatistics;
        AppDatabase database = database();
        if (database != null && undone != null && data.battingTeamMatchDetail != null) {
            restoreRows(database, undone, data, atCrease, bowling);
        }
        return true;
    }

    /**
     * The rows the undone delivery wrote go back to the state before it: its ball, fall of wicket
     * and over summary rows are removed, and so are the row of the batsman who came in after it
     * (of those at the crease before the undo, one not restored who has faced no ball), the row of
     * the bowler picked after it (the bowler before the undo, not restored, who has bowled no ball)
     * and the partnerships started after it; the score, batsmen, bowler and partnership are stored as
     * restored.
     */
    private void restoreRows(AppDatabase database, BallStatistics undone, ScoringRuleData data, Player[] atCrease, Player bowling) {
        MatchScore score = data.battingTeamMatchDetail;
        database.deleteBall(undone.getPkMatchStatId());
        String[] args = {String.valueOf(score.getFkMatchId()), String.valueOf(score.getInning())};
        if (undone.getIsOut() == 1) {
            database.getDb().delete(FallOfWicketTable.fallOfWicketTable, FallOfWicketTable.matchForeignKey + " = ? AND " + FallOfWicketTable.inning
                    + " = ? AND " + FallOfWicketTable.dismissPlayerForeignKey + " = ?", new String[]{args[0], args[1], String.valueOf(undone.getFkDismissPlayerID())});
        }
        for (Player batsman : atCrease) {
            if (batsman != null && batsman.getBattingInfo() != null && batsman.getBattingInfo().getBallFaced() == 0
                    && !isPlayer(data.batsmanA, batsman) && !isPlayer(data.batsmanB, batsman)) {
                database.getDb().delete(MatchPlayerBatTable.tableName, MatchPlayerBatTable.pkPlayerBatId + " = ?",
                        new String[]{String.valueOf(batsman.getBattingInfo().getPkPlayerBatId())});
            }
        }
        if (bowling != null && bowling.getBowlingInfo() != null && "0".equals(bowling.getBowlingInfo().getOvers()) && !isPlayer(data.bowler, bowling)) {
            database.getDb().delete(MatchPlayerBowlTable.tableName, MatchPlayerBowlTable.pkPlayerBowlId + " = ?",
                    new String[]{String.valueOf(bowling.getBowlingInfo().getPkPlayerBowlId())});
        }
        if (data.partnership != null) {
            database.getDb().delete(PartnershipTable.tableName, PartnershipTable.fkMatchId + " = ? AND " + PartnershipTable.inning + " = ? AND "
                    + PartnershipTable.pkPartnershipId + " > ?", new String[]{args[0], args[1], String.valueOf(data.partnership.getPkPartnershipId())});
        }
        database.getDb().delete(MatchOverSummaryTable.tableName, MatchOverSummaryTable.fkMatchId + " = ? AND " + MatchOverSummaryTable.inning
                + " = ? AND " + MatchOverSummaryTable.over + " = ?", new String[]{args[0], args[1], String.valueOf(undone.getCurrentOver())});
        new MatchRecorder().updateScore(null, data, null);
        data.currentBall = database.getLastBall(score.getFkMatchId(), score.getFkTeamId(), score.getInning());
    }

    private static boolean isPlayer(Player player, Player other) {
        return player != null && player.getPkPlayerId() == other.getPkPlayerId();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /** The stored entry of that ball of the innings being scored, removed once read. */
    private UndoRuleData stored(String ball, ScoringRuleData data) {
        AppDatabase database = database();
        if (database == null || data.battingTeamMatchDetail == null || ball == null) {
            return null;
        }
        String[] args = {String.valueOf(data.battingTeamMatchDetail.getFkMatchId()), String.valueOf(data.battingTeamMatchDetail.getInning()), ball};
        String where = UndoTransactionTable.fkMatchId + " = ? AND " + UndoTransactionTable.inning + " = ? AND " + UndoTransactionTable.ball + " = ?";
        JSONObject row = database.queryRow("SELECT * FROM " + UndoTransactionTable.tableName + " WHERE " + where
                + " ORDER BY " + UndoTransactionTable.pkTransactionId + " DESC", args);
        if (row == null) {
            return null;
        }
        try {
            return new Gson().fromJson(row.optString(UndoTransactionTable.tableOldRow), UndoRuleData.class);
        } catch (RuntimeException e) {
            Logger.d("undo entry not readable " + e);
            return null;
        } finally {
            database.getDb().delete(UndoTransactionTable.tableName, where, args);
        }
    }

    private AppDatabase database() {
        return context == null ? null : NorviRex.appManager;
    }
}
