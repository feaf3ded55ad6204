package com.norvirex.norvirex.model;

/**
 * One card of the fighting-total insight (the ground's, or a team's); its card adapter reads its
 * values. Read from the API's JSON by Gson.
 */
public class FightingTotalTeamGround {
}
