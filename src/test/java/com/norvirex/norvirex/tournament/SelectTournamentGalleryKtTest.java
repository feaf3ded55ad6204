package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectTournamentGalleryKtTest {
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

    private SelectTournamentGalleryKt open() throws InterruptedException {
        Intent intent = new Intent().putExtra("galleryType", "logo").putExtra("galleryFor", "tournament");
        SelectTournamentGalleryKt activity = Robolectric.buildActivity(SelectTournamentGalleryKt.class, intent).setup().get();
        for (int i = 0; i < 300 && standIn.requests().isEmpty(); i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void tournamentLogosFillTheGridAndNoneIsPickedYet() throws Exception {
        standIn.stub("getTournamentGallery", "{\"data\":[\"http://img.test/a.png\",\"http://img.test/b.png\"]}");
        SelectTournamentGalleryKt activity = open();

        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/getTournamentGallery", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("type=logo"));
        assertEquals(2, activity.getAdapter().getData().size());
        assertNull(activity.getSelectedGallery());
    }

    @Test
    public void anErrorShowsItsMessageInTheEmptyView() throws Exception {
        standIn.stub("getTournamentGallery", "{\"error\":{\"code\":404,\"message\":\"No images\"}}");
        SelectTournamentGalleryKt activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(com.norvirex.norvirex.R.id.layoutEmptyView).getVisibility());
        assertEquals("No images", ((android.widget.TextView) activity.findViewById(com.norvirex.norvirex.R.id.tvMsgEmpty)).getText().toString());
    }
}
