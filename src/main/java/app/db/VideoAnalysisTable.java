/*
 * Names the table of recorded videos: display and file names, storage path and length, thumbnail
 * path and file name, team name and status, with flags for uploaded and deleted. The column
 * strings must match the JSON-built schema.
 */
package app.db;

import android.provider.BaseColumns;

public class VideoAnalysisTable implements BaseColumns {
    public static String videoAnalysisTable = "tbl_VideoAnalysis";

    public static String videoAnalysisPrimaryKey = "pk_videoAnalysisID";
    public static String videoDisplayName = "videoDisplayName";
    public static String videoFileName = "videoFileName";
    public static String videoPath = "videoPath";
    public static String videoLength = "videoLength";
    public static String videoThumbPath = "videoThumbPath";
    public static String videoThumbFileName = "videoThumbFileName";
    public static String teamName = "teamName";
    public static String status = "status";
    public static String batchForeignKey = "fk_batchID";
    public static String createdByForeignKey = "fk_createdBy";
    public static String isUploaded = "isUploaded";
    public static String isDeleted = "isDeleted";
    public static String createdDate = "createdDate";
    public static String modifiedDate = "modifiedDate";
}
