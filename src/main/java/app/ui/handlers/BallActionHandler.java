package app.ui.handlers;

import com.norvirex.norvirex.model.OverBall;
import com.norvirex.norvirex.model.PlayerDetail;

/**
 * The scorecard editor's answer to a tap in an over row: a ball or a batsman, with its place in
 * the over (position), the over's place in the innings (parentPosition) and the innings.
 */
public interface BallActionHandler {
    void onBallEdit(OverBall ball, int position, int parentPosition, int inning);

    void onBatsmanClick(PlayerDetail batsman, int position, int parentPosition, int inning);
}
