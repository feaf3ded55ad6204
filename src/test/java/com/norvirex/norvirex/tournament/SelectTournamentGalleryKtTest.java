package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectTournamentGalleryKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private SelectTournamentGalleryKt open() throws InterruptedException {
        Intent intent = new Intent().putExtra("galleryType", "logo").putExtra("galleryFor", "tournament");
        SelectTournamentGalleryKt activity = Robolectric.buildActivity(SelectTournamentGalleryKt.class, intent).setup().get();
        for (int i = 0; i < 300 && api.standIn().requests().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Fifty rounds of sleep plus idle give the reply's callback time to be posted to the main
        // looper from the network thread and run there; a single idle could run before anything is
        // posted.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void tournamentLogosFillTheGridAndNoneIsPickedYet() throws Exception {
        api.standIn().stub("getTournamentGallery", "{\"data\":[\"http://img.test/a.png\",\"http://img.test/b.png\"]}");
        SelectTournamentGalleryKt activity = open();

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getTournamentGallery", sent.getPath());
        // The body is matched as a substring, so the "logo" extra is expected to travel
        // form-encoded as type=logo.
        assertTrue(sent.getBody().readUtf8().contains("type=logo"));
        // The stubbed data array holds two URLs, so the grid's adapter should hold two items.
        assertEquals(2, activity.getAdapter().getData().size());
        assertNull(activity.getSelectedGallery());
    }

    @Test
    public void anErrorShowsItsMessageInTheEmptyView() throws Exception {
        api.standIn().stub("getTournamentGallery", "{\"error\":{\"code\":404,\"message\":\"No images\"}}");
        SelectTournamentGalleryKt activity = open();

        // A reply carrying an error object instead of data should switch to the empty view and
        // show its message text unchanged.
        assertEquals(View.VISIBLE, activity.findViewById(com.norvirex.norvirex.R.id.layoutEmptyView).getVisibility());
        assertEquals("No images", ((android.widget.TextView) activity.findViewById(com.norvirex.norvirex.R.id.tvMsgEmpty)).getText().toString());
    }
}
