/*
 * Represents one batting video in two shapes. Gson fills it from the API's list, and the
 * JSONObject constructor rebuilds it from a stored table row keyed by VideoAnalysisTable column
 * names. Setters change the file names, paths, status and upload flag, and getContentValueVideo
 * writes exactly those fields back as ContentValues. The id, display name and download URL have no
 * setters and are not written.
 */
package com.norvirex.norvirex.model;

import android.content.ContentValues;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.db.VideoAnalysisTable;

import org.json.JSONObject;

/**
 * A recorded batting video: from the API's list (read by Gson) or a row of tbl_VideoAnalysis
 * while it waits to be uploaded.
 */
public class VideoAnalysisModelKt {

    /**
     * The class has no no-arg constructor, so when Gson builds it no constructor runs and these
     * field initializers do not apply. A string key missing from the API then leaves null rather
     * than an empty string.
     */
    @SerializedName("video_id")
    @Expose
    private long pkVideoId;
    @SerializedName("video_display_name")
    @Expose
    private String videoDisplayName = "";
    @SerializedName("video_file_name")
    @Expose
    private String videoFileName = "";
    @SerializedName("video_path")
    @Expose
    private String videoPath = "";
    @SerializedName("video_thumb_path")
    @Expose
    private String videoThumbPath = "";
    @SerializedName("video_thumb_file_name")
    @Expose
    private String videoThumbFileName = "";
    @SerializedName("download_url")
    @Expose
    private String downloadUrl = "";
    @SerializedName("status")
    @Expose
    private String status = "";
    @SerializedName("is_uploaded")
    @Expose
    private int isUploaded;

    /** Reads a tbl_VideoAnalysis row keyed by column name. */
    public VideoAnalysisModelKt(JSONObject row) {
        // optLong gives 0 when the id column is missing or not a number.
        pkVideoId = row.optLong(VideoAnalysisTable.videoAnalysisPrimaryKey);
        // Each string falls back to an empty string when its column is absent.
        videoDisplayName = row.optString(VideoAnalysisTable.videoDisplayName, "");
        videoFileName = row.optString(VideoAnalysisTable.videoFileName, "");
        videoPath = row.optString(VideoAnalysisTable.videoPath, "");
        videoThumbPath = row.optString(VideoAnalysisTable.videoThumbPath, "");
        videoThumbFileName = row.optString(VideoAnalysisTable.videoThumbFileName, "");
        // downloadUrl is not read from the row, so a video rebuilt this way keeps its empty
        // default.
        status = row.optString(VideoAnalysisTable.status, "");
        // optInt gives 0 when the column is missing or cannot be read as a number.
        isUploaded = row.optInt(VideoAnalysisTable.isUploaded);
    }

    public long getPkVideoId() {
        return pkVideoId;
    }

    public String getVideoDisplayName() {
        return videoDisplayName;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoThumbPath() {
        return videoThumbPath;
    }

    public String getVideoThumbFileName() {
        return videoThumbFileName;
    }

    public String getStatus() {
        return status;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }

    public void setVideoThumbFileName(String videoThumbFileName) {
        this.videoThumbFileName = videoThumbFileName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    /** The video's file, thumbnail and upload state, for its stored row. */
    public ContentValues getContentValueVideo() {
        // Leaves out the id, display name and download URL, so an update with these values keeps
        // whatever the row already holds in those columns.
        ContentValues values = new ContentValues();
        values.put(VideoAnalysisTable.videoFileName, videoFileName);
        values.put(VideoAnalysisTable.videoPath, videoPath);
        values.put(VideoAnalysisTable.videoThumbPath, videoThumbPath);
        values.put(VideoAnalysisTable.videoThumbFileName, videoThumbFileName);
        values.put(VideoAnalysisTable.status, status);
        values.put(VideoAnalysisTable.isUploaded, isUploaded);
        return values;
    }
}
