package com.norvirex.norvirex.api.request;

/**
 * Request body marking a tournament favourite (1) or not (0).
 */
public class SetTournametAsFavoriteRequest {
    public Integer tournamentId;
    public Integer isFavourite;

    public SetTournametAsFavoriteRequest(Integer tournamentId, Integer isFavourite) {
        this.tournamentId = tournamentId;
        this.isFavourite = isFavourite;
    }
}
