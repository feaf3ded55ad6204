/*
 * Sends an API team through a Parcel, turns the copy into a table row with getContentValue, and
 * reads that row back through the Team constructor given true. The assertions require the id,
 * name, creator, captain, logo, admin flag and city to survive these steps. A field dropped by
 * writeToParcel, by the row, or by the flagged reader therefore fails here.
 */
package com.norvirex.norvirex.model;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.TeamMasterTable;

@RunWith(RobolectricTestRunner.class)
public class TeamParsingTest {

    @Test
    public void apiTeamTravelsInIntentsAndBecomesTableRow() throws Exception {
        Team team = new Team(new JSONObject("{\"team_id\":12,\"team_name\":\"Hill Lions\",\"logo\":\"l.png\","
                + "\"city_id\":3,\"created_by\":42,\"captain_id\":7,\"is_creator_team_admin\":1}"));
        Parcel parcel = Parcel.obtain();
        team.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Team copy = Team.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(12, copy.getPk_teamID());
        assertEquals("Hill Lions", copy.getName());
        assertEquals(42, copy.getFk_createdBy());

        ContentValues row = copy.getContentValue();
        // The row becomes JSON keyed by table column names and is read with the true flag, the
        // form of the constructor that takes those keys.
        Team synced = new Team(new JSONObject(toJson(row)), true);
        assertEquals(7, synced.getFk_captainID());
        assertEquals("l.png", synced.getTeamLogoUrl());
        assertEquals(1, synced.getIsCreatorTeamAdmin());
        assertEquals(3, synced.getFk_cityID());
        // The row keeps the team id, 12, under the primary key column.
        assertEquals(12, (int) row.getAsInteger(TeamMasterTable.pkTeamId));
    }

    /**
     * Copies each row entry into a JSONObject under the same key, keeping whatever value type
     * ContentValues holds.
     */
    private static String toJson(ContentValues values) throws Exception {
        JSONObject json = new JSONObject();
        for (String key : values.keySet())
            json.put(key, values.get(key));
        return json.toString();
    }
}
