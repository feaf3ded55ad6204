package com.norvirex.norvirex.model;



/**
 * The batsman type of runs graph of the match and player insights screens, filled by its callers.
 */
public class BatsmanTypeOfRunsGraph {
    private int bowlingTypeId;
    private String bowlingTypeName;
    private int dotBalls;
    private String dotBallsPer;
    private String total1s;
    private String total1sPer;
    private String total2s;
    private String total2sPer;
    private String total3s;
    private String total3sPer;
    private String total4s;
    private String total4sPer;
    private String total6s;
    private String total6sPer;
    private int totalBalls;
    private int totalRuns;

    public int getBowlingTypeId() {
        return bowlingTypeId;
    }

    public String getBowlingTypeName() {
        return bowlingTypeName;
    }

    public int getDotBalls() {
        return dotBalls;
    }

    public String getDotBallsPer() {
        return dotBallsPer;
    }

    public String getTotal1s() {
        return total1s;
    }

    public String getTotal1sPer() {
        return total1sPer;
    }

    public String getTotal2s() {
        return total2s;
    }

    public String getTotal2sPer() {
        return total2sPer;
    }

    public String getTotal3s() {
        return total3s;
    }

    public String getTotal3sPer() {
        return total3sPer;
    }

    public String getTotal4s() {
        return total4s;
    }

    public String getTotal4sPer() {
        return total4sPer;
    }

    public String getTotal6s() {
        return total6s;
    }

    public String getTotal6sPer() {
        return total6sPer;
    }

    public int getTotalBalls() {
        return totalBalls;
    }

    public int getTotalRuns() {
        return totalRuns;
    }
}
