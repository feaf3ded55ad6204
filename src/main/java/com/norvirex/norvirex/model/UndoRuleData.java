package com.norvirex.norvirex.model;

/**
 * What undoing a ball restores: the state before it (the partnership as stored), the ball itself
 * and the ball numbers around it.
 */
public class UndoRuleData {

    public Match match;
    public MatchScore battingTeamMatchDetail;
    public MatchScore bowlingTeamMatchDetail;
    public Player playerA;
    public Player playerB;
    public Player bowler;
    public Player previousBowler;
    public Partnership partnership;
    public BallStatistics ballStatistics;
    public String previousBall;
    public String currentBall;

    public UndoRuleData(Match match, MatchScore battingTeamMatchDetail, MatchScore bowlingTeamMatchDetail, Player playerA,
                        Player playerB, Player bowler) {
        this.match = match;
        this.battingTeamMatchDetail = battingTeamMatchDetail;
        this.bowlingTeamMatchDetail = bowlingTeamMatchDetail;
        this.playerA = playerA;
        this.playerB = playerB;
        this.bowler = bowler;
    }
}
