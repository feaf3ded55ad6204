package app.db;

import android.provider.BaseColumns;

/**
 * Provides the table name and columns name of the TeamMaster table
 */
public class TeamMasterTable implements BaseColumns {
    /**
     * the team master table name
     */
    public static String tableName = "tbl_TeamMaster";

    /**
     * the pk_team_id column name
     */
    public static String pkTeamId = "pk_teamID";

    /**
     * the team name column name
     */
    public static String teamName = "name";

    /**
     * the fk_city_id column name
     */
    public static String fkCityId = "fk_cityID";

    /**
     * the team logo column name
     */
    public static String teamLogo = "teamLogo";

    /**
     * the fk_created_by column name
     */
    public static String fkCreatedBy = "fk_createdBy";

    /**
     * the created date column name
     */
    public static String createdDate = "createdDate";

    /**
     * the is_active column name
     */
    public static String isActive = "isActive";

    /**
     * the fk_captain_id column name
     */
    public static String fkCaptainId = "fk_captainID";

    /**
     * the is creator is team admin column name
     */
    public static String isCreatorTeamAdmin = "isCreatorTeamAdmin";

    /** The modified date. */
    public static String modifiedDate = "modifiedDate";

}
