package com.norvirex.norvirex.model;



/**
 * The suggested bowling section of the match and player insights screens, filled by its callers.
 */
public class SuggestedBowlingSection {
    private String header;
    private String t;

    public String getHeader() {
        return header;
    }

    public String getT() {
        return t;
    }
}
