package com.norvirex.norvirex.tournament;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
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
        AssociationMainActivity home = signedInHome();
        home.listFragment.onRefresh();
        api.await(3);

        assertTrue(api.standIn().requests().stream().anyMatch(r -> "/api/getAssociationTournament".equals(r.getPath())));
        assertEquals(1, home.listFragment.adapter.getData().size());
    }

    /** The drawer's Contact us shows the contact number, and tapping the call row dials it. */
    @Test
    public void contactUsDialsItsNumber() throws Exception {
        AssociationMainActivity home = signedInHome();
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.navContactUs));
        shadowOf(Looper.getMainLooper()).idle();
        home.contactUsFragment.relCall.performClick();

        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString(), dial.getData().toString().matches("tel:\\+?[0-9]{10,13}"));
    }

    /** The home screen as a signed-in user opens it, with the live-update service bound. */
    private AssociationMainActivity signedInHome() {
        Application app = RuntimeEnvironment.getApplication();
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.onBind(new Intent()));
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        return Robolectric.buildActivity(AssociationMainActivity.class).setup().visible().get();
    }
}
