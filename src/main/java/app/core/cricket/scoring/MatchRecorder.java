/*
 * Applies a scored ball in one fixed pass over the objects held by ScoringRuleData: team score,
 * striker, bowler, partnership, strike change, dismissal, and then storage through the shared
 * appManager database. Each ScoringRule flag equal to 1 switches one of those updates on. The
 * order matters: the partnership's toRun and the fall of wicket read the team total already raised
 * by this ball, and dismiss reads the striker flags after the ends have changed. addBall holds the
 * overs arithmetic for team, bowler and partnership overs alike.
 */
package app.core.cricket.scoring;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.FallOfWicket;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;

import app.db.AppDatabase;
import app.db.FallOfWicketTable;
import app.db.MatchPlayerBowlTable;
import app.db.PartnershipTable;

/**
 * Applies one scored delivery to the innings, as its scoring rule (a row of scoring_rules) says:
 * which of the ball's runs go to the striker, the bowler and the team, whether the ball is faced,
 * counts in the bowler's and the team's overs, and whether the batsmen change ends. A wicket puts
 * the new batsman in the dismissed one's place. Every change is stored in the local database.
 */
public class MatchRecorder {

    /** Out types credited to the bowler. */
    private static final String[] BOWLER_WICKETS = {"bowled", "lbw", "caught_out", "caught_out_by_sub", "caught_and_bowled",
            "caught_behind", "caught_behind_by_sub", "stumped", "stumped_by_sub", "hit_wicket"};

    /**
     * Adds data.currentBall (already stored, with its id) to the batting side's score, the
     * striker, the bowler and the partnership, then stores them. matchOvers is the match's overs.
     */
    public void applyRule(ScoringRule rule, ScoringRuleData data, String matchOvers) {
        // Nothing is changed or stored when the rule or the ball is missing.
        BallStatistics ball = data.currentBall;
        if (rule == null || ball == null) {
            return;
        }
        MatchScore score = data.battingTeamMatchDetail;
        // Extras combine extraTypeRun and extraRun, and ballRuns adds the bat runs: run 0,
        // extraTypeRun 1 and extraRun 2 give extras 3 and ballRuns 3.
        int extras = ball.getExtraTypeRun() + ball.getExtraRun();
        int ballRuns = ball.getRun() + extras;

        if (score != null) {
            if (rule.getUpdateScoreTeam() == 1) {
                score.setTotalRun(score.getTotalRun() + ballRuns);
                score.setTotalExtra(score.getTotalExtra() + extras);
            }
            // The wicket count follows the ball's isOut flag alone, not a rule flag, so it rises
            // even when updateScoreTeam is 0.
            if (ball.getIsOut() == 1) {
                score.setTotalWicket(score.getTotalWicket() + 1);
            }
            // updateOver 1 moves the innings overs one legal ball on through addBall, so "12.5"
            // becomes "13".
            if (rule.getUpdateOver() == 1) {
                score.setOversPlayed(addBall(score.getOversPlayed()));
            }
        }

        Player striker = playerOf(data, ball.getFkSbPlayerId());
        if (striker != null && striker.getBattingInfo() != null) {
            PlayerBattingInfo batting = striker.getBattingInfo();
            // Only the bat runs go to the striker; extras never do.
            if (rule.getCountRunBatsman() == 1) {
                batting.setRunScored(batting.getRunScored() + ball.getRun());
            }
            if (rule.getCountBallBatsman() == 1) {
                batting.setBallFaced(batting.getBallFaced() + 1);
            }
            // Strike rate is recomputed after every ball from the running totals, 45 runs off 30
            // balls giving 150.0; with no ball faced it is left as it was, since the float
            // division would give Infinity or NaN.
            if (batting.getBallFaced() > 0) {
                batting.setSr(batting.getRunScored() * 100f / batting.getBallFaced());
            }
        }

        Player bowler = data.bowler;
        if (bowler != null && bowler.getBowlingInfo() != null) {
            PlayerBowlingInfo bowling = bowler.getBowlingInfo();
            // countRunBowler 1 charges the bowler the whole ballRuns, extras included.
            if (rule.getCountRunBowler() == 1) {
                bowling.setRun(bowling.getRun() + ballRuns);
            } else {
                // The byes or leg byes off a no-ball are not the bowler's, but the no-ball's own run is.
                bowling.setRun(bowling.getRun() + ball.getExtraTypeRun());
            }
            if (rule.getCountBallBowler() == 1) {
                bowling.setOvers(addBall(bowling.getOvers()));
            }
            // Only out types in BOWLER_WICKETS add to the bowler's wickets; any other out type, or
            // a null one, still counts as a team wicket above.
            if (ball.getIsOut() == 1 && isBowlerWicket(rule.getOutType())) {
                bowling.setWickets(bowling.getWickets() + 1);
            }
            bowling.setModifiedDate(AppUtils.getCurrentDateTime());
        }

        Partnership partnership = data.partnership;
        if (partnership != null) {
            partnership.setRuns(partnership.getRuns() + ballRuns);
            boolean faced = rule.getCountBallBatsman() == 1;
            // The striker's id picks side A or B of the pair; his bat runs are added whatever
            // countRunBatsman says, and the ball counts for him only when countBallBatsman is 1. A
            // striker who is neither leaves both sides alone while the pair total still grows.
            if (ball.getFkSbPlayerId() == partnership.getFkAPlayerId()) {
                partnership.setPlayerARuns(partnership.getPlayerARuns() + ball.getRun());
                partnership.setPlayerABalls(partnership.getPlayerABalls() + (faced ? 1 : 0));
            } else if (ball.getFkSbPlayerId() == partnership.getFkBPlayerId()) {
                partnership.setPlayerBRuns(partnership.getPlayerBRuns() + ball.getRun());
                partnership.setPlayerBBalls(partnership.getPlayerBBalls() + (faced ? 1 : 0));
            }
            // toRun takes the team total, which already includes this ball when updateScoreTeam
            // was 1.
            if (score != null) {
                partnership.setToRun(score.getTotalRun());
            }
            // toOver is the ball's own over.ball label, not a count.
            partnership.setToOver(ball.getBall());
            if (rule.getUpdateOver() == 1) {
                partnership.setOvers(addBall(partnership.getOvers()));
            }
            partnership.setRunRate(AppUtils.getRunRate(AppUtils.toFloatSafe(partnership.getOvers()), partnership.getRuns()));
        }

        // The ends change before the dismissal is handled, so dismiss sees the striker flags as
        // they stand after the batsmen crossed, and the new batsman takes the end the dismissed
        // one is left at.
        if (rule.getStrikeChange() == 1) {
            changeStrike(data);
        }

        // When the ball names another player as dismissed, dismissedBatsman is ignored and nobody
        // leaves the crease.
        if (data.dismissedBatsman != null && ball.getFkDismissPlayerID() == data.dismissedBatsman.getPkPlayerId()) {
            dismiss(data, ball, rule);
        }

        // Storing comes last so it writes the state after the strike change and after the new
        // batsman has been put into batsmanA or batsmanB.
        updateScore(rule, data, matchOvers);
    }

    /** Stores the innings as data holds it: the score, both batsmen, the bowler and the partnership. */
    public void updateScore(ScoringRule rule, ScoringRuleData data, String matchOvers) {
        // With no appManager nothing is written and the caller is not told; the objects still hold
        // the changes.
        AppDatabase db = NorviRex.appManager;
        if (db == null) {
            return;
        }
        MatchScore score = data.battingTeamMatchDetail;
        if (score != null) {
            // The team's row is found by getPkMatchDetId and written with the columns from
            // getContentValueScoreUpdate.
            db.updateMatchScore(score.getPkMatchDetId(), score.getContentValueScoreUpdate());
        }
        saveBatting(db, data.batsmanA);
        saveBatting(db, data.batsmanB);
        if (data.bowler != null && data.bowler.getBowlingInfo() != null) {
            PlayerBowlingInfo bowling = data.bowler.getBowlingInfo();
            db.update(MatchPlayerBowlTable.tableName, bowling.getContentValues(), MatchPlayerBowlTable.pkPlayerBowlId + " = ?",
                    new String[]{String.valueOf(bowling.getPkPlayerBowlId())});
        }
        // Only a partnership that already has a row id is updated; one not yet stored is not
        // inserted here.
        if (data.partnership != null && data.partnership.getPkPartnershipId() > 0) {
            db.update(PartnershipTable.tableName, data.partnership.getContentValues(), PartnershipTable.pkPartnershipId + " = ?",
                    new String[]{String.valueOf(data.partnership.getPkPartnershipId())});
        }
    }

    private void saveBatting(AppDatabase db, Player player) {
        // A batsman whose batting row has no id above 0 is skipped, as is a null slot left by a
        // dismissal with no new batsman.
        if (player != null && player.getBattingInfo() != null && player.getBattingInfo().getPkPlayerBatId() > 0) {
            db.updatePlayerBattingInfo(player.getBattingInfo().getPkPlayerBatId(), player.getBattingInfo().getContentValues());
        }
    }

    /**
     * The dismissed batsman leaves with his dismissal stored (on his innings at the crease, which
     * holds this ball, in the status the out screen gave him), the fall of wicket with it; the new
     * batsman (if chosen) takes his end.
     */
    private void dismiss(ScoringRuleData data, BallStatistics ball, ScoringRule rule) {
        // The crease object is preferred, since it carries this ball's runs and balls;
        // dismissedBatsman is used only when he is at neither end.
        Player out = playerOf(data, data.dismissedBatsman.getPkPlayerId());
        if (out == null) {
            out = data.dismissedBatsman;
        }
        // Read after applyRule's strike change, this decides which end the new batsman takes.
        boolean wasStriker = out.getBattingInfo() != null && out.getBattingInfo().isStriker();
        if (out.getBattingInfo() != null) {
            if (data.dismissedBatsman.getBattingInfo() != null) {
                out.getBattingInfo().setStatus(data.dismissedBatsman.getBattingInfo().getStatus());
            }
            out.getBattingInfo().setFkDismissTypeId(ball.getFkDismissTypeID());
            // The bowler is stored against the batsman only for a bowler's wicket; any other out
            // type leaves fkBowlerId as it was.
            if (data.bowler != null && isBowlerWicket(rule.getOutType())) {
                out.getBattingInfo().setFkBowlerId(data.bowler.getPkPlayerId());
            }
            if (data.dismissAssistantPlayer1 != null) {
                out.getBattingInfo().setFkDAP1PlayerId(data.dismissAssistantPlayer1.getPkPlayerId());
            }
            // The dismissed batsman's row is written here because he is about to leave batsmanA or
            // batsmanB, after which updateScore would not reach him.
            if (NorviRex.appManager != null && out.getBattingInfo().getPkPlayerBatId() > 0) {
                NorviRex.appManager.updatePlayerBattingInfo(out.getBattingInfo().getPkPlayerBatId(), out.getBattingInfo().getContentValues());
            }
        }
        MatchScore score = data.battingTeamMatchDetail;
        // A dismissal on a ball whose isOut is 0 still updates the batting row above but adds no
        // fall of wicket.
        if (ball.getIsOut() == 1 && score != null && NorviRex.appManager != null) {
            FallOfWicket fall = new FallOfWicket();
            fall.setFkMatchId(score.getFkMatchId());
            fall.setFkTeamId(score.getFkTeamId());
            fall.setInning(score.getInning());
            // Run and wicket come from the score already raised by this ball: 57 for 2 before a
            // wicket ball with 1 run gives 58 for 3, the run only when updateScoreTeam is 1.
            fall.setRun(score.getTotalRun());
            fall.setWicket(score.getTotalWicket());
            fall.setOver(ball.getBall());
            fall.setFkDismissPlayerId(out.getPkPlayerId());
            fall.setFkDismissTypeId(ball.getFkDismissTypeID());
            fall.setCreatedDate(AppUtils.getCurrentDateTime());
            fall.setModifiedDate(AppUtils.getCurrentDateTime());
            NorviRex.appManager.insert(FallOfWicketTable.fallOfWicketTable, fall.getContentValues());
        }
        Player in = data.newBatsman;
        if (in != null && in.getBattingInfo() != null) {
            // The new batsman inherits the dismissed batsman's end.
            if (wasStriker) {
                in.getBattingInfo().setStriker();
            } else {
                in.getBattingInfo().setNonStriker();
            }
        }
        // The new batsman takes the dismissed one's slot; with none chosen the slot becomes null,
        // which changeStrike and saveBatting skip.
        if (data.batsmanA != null && data.batsmanA.getPkPlayerId() == out.getPkPlayerId()) {
            data.batsmanA = in;
        } else if (data.batsmanB != null && data.batsmanB.getPkPlayerId() == out.getPkPlayerId()) {
            data.batsmanB = in;
        }
    }

    private void changeStrike(ScoringRuleData data) {
        // Each batsman's flag is flipped on its own, so a striker and a non-striker swap; a
        // missing batsman or batting info is skipped.
        for (Player p : new Player[]{data.batsmanA, data.batsmanB}) {
            if (p == null || p.getBattingInfo() == null) {
                continue;
            }
            if (p.getBattingInfo().isStriker()) {
                p.getBattingInfo().setNonStriker();
            } else {
                p.getBattingInfo().setStriker();
            }
        }
    }

    /**
     * Only the two batsmen at the crease are searched, so any other id gives null.
     */
    private Player playerOf(ScoringRuleData data, int playerId) {
        if (data.batsmanA != null && data.batsmanA.getPkPlayerId() == playerId) {
            return data.batsmanA;
        }
        if (data.batsmanB != null && data.batsmanB.getPkPlayerId() == playerId) {
            return data.batsmanB;
        }
        return null;
    }

    /**
     * Matching ignores case; a null out type matches nothing.
     */
    private static boolean isBowlerWicket(String outType) {
        for (String type : BOWLER_WICKETS) {
            if (type.equalsIgnoreCase(outType)) {
                return true;
            }
        }
        return false;
    }

    /** One more legal ball on an overs figure: "3.5" gives "4", "4" gives "4.1". */
    static String addBall(String overs) {
        // A null or empty figure counts as no overs, so it becomes "0.1".
        if (overs == null || overs.isEmpty()) {
            overs = "0";
        }
        String[] parts = overs.split("\\.");
        // A leading dot, as in ".3", reads as 0 completed overs.
        int completed = Integer.parseInt(parts[0].isEmpty() ? "0" : parts[0]);
        // The ball part goes up by one, so "7.2" gives "7.3"; a part that is not a number throws
        // NumberFormatException.
        int balls = parts.length > 1 ? Integer.parseInt(parts[1]) + 1 : 1;
        // The sixth legal ball completes the over, so "0.5" becomes "1" with no ".0";
        // AppDatabase.shouldShowStrikeChange tests for that missing dot.
        if (balls >= 6) {
            return String.valueOf(completed + 1);
        }
        return completed + "." + balls;
    }
}
