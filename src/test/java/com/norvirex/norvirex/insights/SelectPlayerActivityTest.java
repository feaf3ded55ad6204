package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPlayerActivityTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    private SelectPlayerActivity open() throws InterruptedException {
        SelectPlayerActivity activity = Robolectric.buildActivity(SelectPlayerActivity.class,
                new Intent().putExtra("playerId", 7)).setup().get();
        for (int i = 0; i < 500 && activity.players == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void faceOffPlayersLoadAndTheSearchNarrowsThem() throws Exception {
        standIn.stub("getPlayerFaceOffInsight", "{\"data\":[{\"player_id\":4,\"player_name\":\"Rohan\"},"
                + "{\"player_id\":5,\"player_name\":\"Aaron\"},{\"player_id\":6,\"player_name\":\"Kiran\"}]}");
        SelectPlayerActivity activity = open();

        String body = standIn.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("player_id=7") && body.contains("arg4=FaceOff"));
        assertEquals(3, activity.playerAdapter.getData().size());
        assertEquals(View.VISIBLE, activity.layoutTeamData.getVisibility());

        activity.edtSearch.setText("ro");
        assertEquals(2, activity.playerAdapter.getData().size());
        assertEquals(View.VISIBLE, activity.ivCross.getVisibility());

        // Done with nothing picked keeps the screen open.
        activity.playerSelected();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noPlayersShowsTheEmptyState() throws Exception {
        standIn.stub("getPlayerFaceOffInsight", "{\"data\":[]}");
        SelectPlayerActivity activity = open();

        assertEquals(View.VISIBLE, activity.viewEmpty.getVisibility());
        assertEquals(View.GONE, activity.layoutTeamData.getVisibility());
    }
}
