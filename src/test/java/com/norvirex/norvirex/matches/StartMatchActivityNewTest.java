package com.norvirex.norvirex.matches;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.CityTable;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new match set up on the start-match screen. */
@RunWith(RobolectricTestRunner.class)
public class StartMatchActivityNewTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    @Test
    public void theMatchIsCreatedWithTheCheckedBallTypeLabel() throws Exception {
        ContentValues pune = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        NorviRex.getInstance().getAppManager().bulkInsert(CityTable.cityTable, new ContentValues[]{pune});
        api.standIn().stub("createMatch", "{\"match_details\":{\"match_id\":55,\"ball_type\":\"Tennis\"}}");
        StartMatchActivityNew activity = Robolectric.buildActivity(StartMatchActivityNew.class, new Intent()).setup().get();
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(5, "Lions")));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(6, "Tigers")));
        activity.acCityOrTown.setText("Pune");
        activity.acGround.setText("Shivaji Ground");
        activity.etOvers.setText("20");

        assertEquals("Tennis", activity.rbTennis.getText().toString());
        activity.rbTennis.setChecked(true);
        activity.findViewById(com.norvirex.norvirex.R.id.btnMatchOfficial).performClick();
        for (int i = 0; i < 300 && api.standIn().requests().stream().noneMatch(r -> "/api/createMatch".equals(r.getPath())); i++) {
            api.await(0);
        }

        RecordedRequest sent = api.standIn().requests().stream().filter(r -> "/api/createMatch".equals(r.getPath())).findFirst().get();
        assertTrue(sent.getBody().clone().readUtf8().contains("\"ball_type\":\"Tennis\""));
    }
}
