package com.norvirex.norvirex.tournament;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandInRule;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssociationMainActivityTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** The home screen a signed-in user lands on opens its tournament list, which a pull to refresh fills from the API. */
    @Test
    public void homeRefreshListsTheAssociationsTournaments() throws Exception {
        api.standIn().stub("getAssociationTournament", "{\"data\":[{\"tournament_id\":3,\"tournament_name\":\"City Cup\"}],\"filter\":{}}");
        Application app = RuntimeEnvironment.getApplication();
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.onBind(new Intent()));
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());

        AssociationMainActivity home = Robolectric.buildActivity(AssociationMainActivity.class).setup().visible().get();
        home.listFragment.onRefresh();
        api.await(3);

        assertTrue(api.standIn().requests().stream().anyMatch(r -> "/api/getAssociationTournament".equals(r.getPath())));
        assertEquals(1, home.listFragment.adapter.getData().size());
    }
}
