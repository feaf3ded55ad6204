package app.core;

/**
 * A screen that lists a team's players and can remove one by id; position is the player's row.
 */
public interface ScreenCallback {
    void removePlayer(String playerId, int position);
}
