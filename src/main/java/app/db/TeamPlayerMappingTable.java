package app.db;

import android.provider.BaseColumns;

/**
 * Provides the columns name and table name of the TeamPlayerMapping
 */
public class TeamPlayerMappingTable implements BaseColumns {

    /**
     * table name
     */
    public static String tableName = "tbl_TeamPlayerMapping";
    /**
     * the pk_mapping_id column name
     */
    public static String pkMappingId = "pk_mappingID";
    /**
     * the fk_team_id column name
     */
    public static String fkTeamId = "fk_teamID";
    /**
     * the fk_player_id column name
     */
    public static String fkPlayerId = "fk_playerID";
    /**
     * the isTeamAdmin column name
     */
    public static String isTeamAdmin = "isTeamAdmin";
    /**
     * the playerSkill column name
     */
    public static String playerSkill = "playerSkill";
    /**
     * the isDeleted column name
     */
    public static String isDeleted = "isDeleted";
}
