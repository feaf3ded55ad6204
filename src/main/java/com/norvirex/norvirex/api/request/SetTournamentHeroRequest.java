/*
 * Holds the player IDs chosen as a tournament's best player, best bowler and best batsman,
 * together with the tournament's ID.
 */
package com.norvirex.norvirex.api.request;

public class SetTournamentHeroRequest {

    public int bestPlayerTournamentId, bestBowlerId, bestBatsmanId, tournamentId;

    public SetTournamentHeroRequest(int BestPlayerTournamentId, int BestBowlerId, int BestBatsmanId, int tournamentId) {
        this.bestPlayerTournamentId = BestPlayerTournamentId;
        this.bestBowlerId = BestBowlerId;
        this.bestBatsmanId = BestBatsmanId;
        this.tournamentId = tournamentId;
    }
}
