/*
 * Holds a rating to submit: the score, a comment, a type string and the two IDs that say what is
 * being rated.
 */
package com.norvirex.norvirex.api.request;

public class GiveRating {
    public float rating;
    public int ecoSystemId,referenceId;
    public String type,comment;

    public GiveRating(float rating, String type, int ecoSystemId, int referenceId, String comment) {
        this.rating = rating;
        this.ecoSystemId = ecoSystemId;
        this.referenceId = referenceId;
        this.type = type;
        this.comment = comment;
    }
}
