package com.norvirex.norvirex.model;



/**
 * The suggested batting section of the booking screens, filled by its callers.
 */
public class SuggestedBattingSection {
    private String header;
    private String t;

    public String getHeader() {
        return header;
    }

    public String getT() {
        return t;
    }
}
