package app.cricket.main;

/**
 * Host of the innings scorecard cards (the scoreboard): a card's landscape icon asks it to show
 * the scorecard in landscape.
 */
public interface RefreshScoreBoard {
    void showOfflineScoreCard();
}
