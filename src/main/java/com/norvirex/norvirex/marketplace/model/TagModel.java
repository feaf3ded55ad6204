package com.norvirex.norvirex.marketplace.model;



/**
 * The tag of the marketplace screens, filled by its callers.
 */
public class TagModel {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
