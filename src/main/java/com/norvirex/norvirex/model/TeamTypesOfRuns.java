package com.norvirex.norvirex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One team's runs by type on the team compare page, for all batsmen and for left- and right-handed ones. Read
 * from the API's JSON by Gson.
 */
public class TeamTypesOfRuns {
    @SerializedName("all")
    @Expose
    private BatsmanTypeOfRunsGraph all;
    @SerializedName("lhb")
    @Expose
    private BatsmanTypeOfRunsGraph lhb;
    @SerializedName("rhb")
    @Expose
    private BatsmanTypeOfRunsGraph rhb;

    public BatsmanTypeOfRunsGraph getAll() {
        return all;
    }

    public BatsmanTypeOfRunsGraph getLhb() {
        return lhb;
    }

    public BatsmanTypeOfRunsGraph getRhb() {
        return rhb;
    }
}
