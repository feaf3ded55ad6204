package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SponsorDialogFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void visitReportsTheCurrentSponsorForTheCityAndOpensItsSite() throws Exception {
        api.standIn().stub("setAdSponsorImpression", "{\"data\":{}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<SponsorModel> sponsors = new ArrayList<>();
        // The first sponsor exists so that position 1 is the last page. It makes the reported
        // sponsor the second one, id 12, rather than whichever comes first.
        sponsors.add(new SponsorModel(new JSONObject("{\"sponsor_id\":11,\"site_url\":\"\"}")));
        sponsors.add(new SponsorModel(new JSONObject("{\"sponsor_id\":12,\"site_url\":\"shop.example\"}")));
        Bundle args = new Bundle();
        args.putParcelableArrayList("sponsor_list", sponsors);
        args.putInt("position", 1);
        args.putInt("extra_match_city_id", 5);
        SponsorDialogFragment dialog = SponsorDialogFragment.newInstance();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "sponsor");
        // Idling runs the pending fragment transaction, so the dialog's views exist before ivRight
        // and btnVisitSite are read.
        shadowOf(Looper.getMainLooper()).idle();

        // the last page: no right arrow
        assertEquals(View.GONE, dialog.ivRight.getVisibility());
        dialog.btnVisitSite.performClick();
        // takeRequest returns the first recorded request, which here is the impression posted by
        // the click.
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/setAdSponsorImpression", sent.getPath());
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals(12, body.getInt("ad_sponsor_id"));
        assertEquals(5, body.getInt("city_id"));
        assertEquals("visit", body.getString("type"));
        // The arguments carry no tournament id, so the body is expected to leave out that key
        // entirely rather than send a default.
        assertFalse(body.has("tournament_id"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://shop.example", opened.getDataString());
    }
}
