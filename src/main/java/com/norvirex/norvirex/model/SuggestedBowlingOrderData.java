package com.norvirex.norvirex.model;



/**
 * The suggested bowling order of the match and player insights screens, filled by its callers.
 */
public class SuggestedBowlingOrderData {
    private String wk;

    public String getWk() {
        return wk;
    }
}
