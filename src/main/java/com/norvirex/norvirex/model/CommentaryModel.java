/*
 * Represents one row of the commentary list, which the multi-item adapter draws as either a ball
 * or an over summary depending on getItemType. The JSON constructor always marks the row as a
 * ball, even when it also parses a nested summary. Only setCommentaryMatchOverSummaryModel
 * switches a row to TYPE_OVER_SUMMARY, so a summary row is produced by calling that setter, for
 * instance on an instance from the no-argument constructor.
 */
package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import org.json.JSONObject;

/**
 * The commentary of the scorecard screens, read from the API's JSON.
 */
public class CommentaryModel implements MultiItemEntity {
    /** View types: a ball, and the summary row that comes before the balls of its over. */
    public static final int TYPE_BALL = 11;
    /**
     * The two values only need to be distinct from each other and from any other view type the
     * adapter uses.
     */
    public static final int TYPE_OVER_SUMMARY = 22;

    private String videoUrl;
    private CommentaryMatchOverSummaryModel commentaryMatchOverSummaryModel;
    /**
     * Flags come from optInt, so a missing key reads as 0, meaning not out and not a boundary.
     */
    private int isOut;
    private int dismissPlayerId;
    private int isBoundry;
    private int run;
    private int extraRun;
    private int itemType;
    private String ball;
    private String howOut;
    private String dismissTypeCode;
    private String extraTypeCode;
    private String commentry;

    public CommentaryModel(JSONObject json) {
        videoUrl = json.optString("video_url");
        // The nested summary is parsed only when the key holds an object; otherwise the field is
        // null, and either way itemType is not affected.
        commentaryMatchOverSummaryModel = json.optJSONObject("commentary_match_over_summary_model") == null ? null : new CommentaryMatchOverSummaryModel(json.optJSONObject("commentary_match_over_summary_model"));
        isOut = json.optInt("is_out");
        dismissPlayerId = json.optInt("dismiss_player_id");
        isBoundry = json.optInt("is_boundry");
        run = json.optInt("run");
        extraRun = json.optInt("extra_run");
        // Every row parsed from JSON starts as a ball, whether or not a summary object was
        // present.
        itemType = TYPE_BALL;
        ball = json.optString("ball");
        howOut = json.optString("how_out");
        dismissTypeCode = json.optString("dismiss_type_code");
        extraTypeCode = json.optString("extra_type_code");
        commentry = json.optString("commentry");
    }

    /**
     * Leaves every field at its default, including itemType 0, which matches neither view type
     * until the setter is called.
     */
    public CommentaryModel() {
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCommentaryMatchOverSummaryModel(CommentaryMatchOverSummaryModel commentaryMatchOverSummaryModel) {
        // Setting a summary also switches the view type, so calling this on a ball row turns it
        // into a summary row; passing null still sets TYPE_OVER_SUMMARY.
        this.itemType = TYPE_OVER_SUMMARY;
        this.commentaryMatchOverSummaryModel = commentaryMatchOverSummaryModel;
    }

    public int getIsOut() {
        return isOut;
    }

    public int getDismissPlayerId() {
        return dismissPlayerId;
    }

    public int getIsBoundry() {
        return isBoundry;
    }

    public int getRun() {
        return run;
    }

    public int getExtraRun() {
        return extraRun;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getBall() {
        return ball;
    }

    public String getHowOut() {
        return howOut;
    }

    public String getDismissTypeCode() {
        return dismissTypeCode;
    }

    public String getExtraTypeCode() {
        return extraTypeCode;
    }

    public String getCommentry() {
        return commentry;
    }

    public CommentaryMatchOverSummaryModel getCommentaryMatchOverSummaryModel() {
        return commentaryMatchOverSummaryModel;
    }
}
