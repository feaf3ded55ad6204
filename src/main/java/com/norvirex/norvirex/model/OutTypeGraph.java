package com.norvirex.norvirex.model;



/**
 * The out type graph of the match and player insights screens, filled by its callers.
 */
public class OutTypeGraph {
    private float totalCountPlayerA;
    private float totalCountPlayerB;
    private String fieldingType;
    private String dismissType;
    private int bowlingTypeId;
    private String bowlingTypeName;
    private int dismissId;
    private int inning;
    private int totalCount;

    public OutTypeGraph() {
    }

    public float getTotalCountPlayerA() {
        return totalCountPlayerA;
    }

    public float getTotalCountPlayerB() {
        return totalCountPlayerB;
    }

    public String getFieldingType() {
        return fieldingType;
    }

    public String getDismissType() {
        return dismissType;
    }

    public int getBowlingTypeId() {
        return bowlingTypeId;
    }

    public String getBowlingTypeName() {
        return bowlingTypeName;
    }

    public int getDismissId() {
        return dismissId;
    }

    public int getInning() {
        return inning;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
