package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.norvirex.model.Player;
import com.norvirex.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattingStyleFragmentTest {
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
    public void onlyAChosenHandIsSentAsTheProfileUpdate() throws Exception {
        standIn.stub("updateUserProfile", "{\"data\":{}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        BattingStyleFragment dialog = BattingStyleFragment.newInstance(new Player(31, "Ravi"));
        dialog.show(activity.getSupportFragmentManager(), "batting");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.btnOk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(standIn.requests().isEmpty());

        dialog.viewLeftHand.performClick();
        // the hand card's debounced listener is enabled again on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        dialog.btnOk.performClick();
        String body = standIn.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("LHB"));
    }
}
