/*
 * Three tests cover the badges screen. The first checks that the screen requests getAllBadges. The
 * second renders a stubbed reply with two badges in one list and none in the other. The third
 * shows the NewBadgeFragment dialog and checks that its confetti starts.
 */
package com.norvirex.norvirex.badges;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.model.Gamification;
import com.norvirex.standin.ApiStandInRule;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BadgesActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void badgesScreenAsksForAllBadges() throws Exception {
        Robolectric.buildActivity(BadgesActivity.class).setup().get();
        // The test first waits for the one request and then idles the looper, so the reply's
        // handling on the main thread has run before the recorded request is inspected.
        api.await(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.standIn().takeRequest().getPath().contains("getAllBadges"));
    }

    @Test
    public void loadedBadgesShowWithoutTheEmptyTitleOrTheRetryButton() throws Exception {
        api.standIn().stub("getAllBadges", "{\"UNLIMITED\":[{\"name\":\"Century\"},{\"name\":\"Fifer\"}],\"LIMITED\":[]}");
        BadgesActivity activity = Robolectric.buildActivity(BadgesActivity.class).setup().visible().get();
        api.await(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.btnRetry.isShown());
        // Each bottom edge must not pass the next view's top: toolbar, then tab layout, then the
        // pager's parent. This shows the three are stacked without overlap.
        assertTrue(activity.toolbar.getBottom() <= activity.tabLayout.getTop() && activity.tabLayout.getBottom() <= ((View) activity.viewPager.getParent()).getTop());
        // The two-badge list is expected on page 0 and the empty list on page 1. Page 1 must show
        // its empty view with the "No badges found" title.
        BadgesListFragment loaded = (BadgesListFragment) activity.pagerAdapter.getFragmentAt(0);
        assertEquals(2, loaded.adapter.getData().size());
        assertFalse(loaded.tvTitle.isShown());
        BadgesListFragment empty = (BadgesListFragment) activity.pagerAdapter.getFragmentAt(1);
        assertEquals("No badges found", empty.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, empty.viewEmpty.getVisibility());
    }

    @Test
    public void theNewBadgeDialogThrowsConfettiOverItsFirstBadge() throws Exception {
        // A plain AppCompatActivity is enough to host the dialog, because the dialog only needs a
        // fragment manager to show in.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        NewBadgeFragment dialog = NewBadgeFragment.newInstance();
        Bundle args = new Bundle();
        // The badges_list argument holds a single Gamification parsed from a JSON object that has
        // only a name.
        args.putParcelableArrayList("badges_list", new ArrayList<>(Collections.singletonList(new Gamification(new JSONObject("{\"name\":\"Century\"}")))));
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "fragment_alert");
        // Idling commits the show transaction, which creates the dialog's view before konfettiView
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.konfettiView.isActive());
    }
}
