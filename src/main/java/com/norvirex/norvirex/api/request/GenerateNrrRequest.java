/*
 * Groups the inputs for a net run rate calculation as boxed Integers, so any of them may be null.
 * The class only stores them.
 */
package com.norvirex.norvirex.api.request;

/**
 * Request body for working out a team's net run rate.
 */
public class GenerateNrrRequest {
    public Integer tournamentId;
    public Integer teamId;
    public Integer pointsPosition;
    public Integer opponentTeamId;
    /**
     * An Integer rather than a boolean, so the caller sends a number and null is possible.
     */
    public Integer isBatFirst;
    public Integer runs;
    /**
     * Whole overs only, so a part-over cannot be carried in this field.
     */
    public Integer overs;

    public GenerateNrrRequest(Integer tournamentId, Integer teamId, Integer pointsPosition, Integer opponentTeamId, Integer isBatFirst, Integer runs, Integer overs) {
        this.tournamentId = tournamentId;
        this.teamId = teamId;
        this.pointsPosition = pointsPosition;
        this.opponentTeamId = opponentTeamId;
        this.isBatFirst = isBatFirst;
        this.runs = runs;
        this.overs = overs;
    }
}
