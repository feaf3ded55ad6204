package com.norvirex.norvirex.model;

/**
 * The state of the innings that scoring a ball works on: the match, both innings, the batsmen,
 * the bowlers, the ball and the partnership.
 */
public class ScoringRuleData {

    public Match match;
    public MatchScore battingTeamMatchDetail;
    public MatchScore bowlingTeamMatchDetail;
    public Player batsmanA;
    public Player batsmanB;
    public Player newBatsman;
    public Player dismissedBatsman;
    public Player dismissAssistantPlayer1;
    public Player dismissAssistantPlayer2;
    public Player bowler;
    public Player prevBowler;
    public BallStatistics currentBall;
    public Partnership partnership;
    public boolean isNotOut;
}
