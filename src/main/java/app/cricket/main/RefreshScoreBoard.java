package app.cricket.main;

/**
 * Host of a scorecard page that can show the scorecard saved on the device when the live one
 * cannot be loaded.
 */
public interface RefreshScoreBoard {
    void showOfflineScoreCard();
}
