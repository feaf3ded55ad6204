package com.norvirex.norvirex.newsfeed;

import android.content.Intent;
import android.os.Looper;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewAllPlayerActivityTest {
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

    @Test
    public void playersWhoLikedTheFeedAreListedAndCountedInTheTitle() throws Exception {
        standIn.stub("getAllLikedUser", "{\"data\":[{\"player_id\":4,\"name\":\"Asha\"},{\"player_id\":8,\"name\":\"Ravi\"},{\"player_id\":9,\"name\":\"Meera\"}]}");
        ViewAllPlayerActivity activity = Robolectric.buildActivity(ViewAllPlayerActivity.class,
                new Intent().putExtra("extra_news_feed_id", "f12")).setup().get();
        for (int i = 0; i < 500 && activity.adapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(standIn.takeRequest().getBody().readUtf8().contains("f12"));
        assertEquals(3, activity.players.size());
        assertEquals("Ravi", activity.players.get(1).getName());
        assertEquals(activity.getString(R.string.peaple_reacted, "3"), activity.getSupportActionBar().getTitle().toString());
    }
}
